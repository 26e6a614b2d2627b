/*
 * Shows the order confirmation screen. Goods rows go into a RecyclerView through a multi-type
 * binding adapter, which is wrapped so that a footer with invoice and overseas details sits after
 * the rows. The total price is bound on the page layout. The presenter is the event handler for
 * the page binding, the item adapter and the footer binding alike, and data comes back in through
 * the view interface methods below. Those methods write to the bindings and the wrapper built in
 * initView, so initView has to run before any of them is called.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.view.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.bindingdata.adapter.BindingMoreTypeAdapter;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivityNewConfirmOrderBinding;
import com.calrezo.eabuyer.databinding.SelfOrderFooterBinding;
import com.calrezo.eabuyer.enterpriselife.confirmorder.presenter.EnterpriseLifeConfirmOrderPresenter;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.interfaces.EnterpriseLifeConfirmOrderView;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.NormalToolBarViewModel;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(EnterpriseLifeConfirmOrderPresenter.class)
public class EnterpriseLifeConfirmOrderActivity extends BuyerCommonActivity<EnterpriseLifeConfirmOrderPresenter> implements EnterpriseLifeConfirmOrderView {

    private NormalToolBarViewModel mToolBarViewModel;
    private ActivityNewConfirmOrderBinding mConfirmOrderBinding;

    private RecyclerView mRecyclerView;
    /**
     * This is the same list instance handed to the item adapter in initView. It is only ever
     * filled in place, never reassigned.
     */
    private List<BindingAdapterItemType> mDatas = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private SelfOrderFooterBinding mFooterBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_confirm_order;
    }

    @Override
    protected void setNormalToolbar(NormalToolBarViewModel toolbar) {
        mToolBarViewModel = toolbar;
    }

    /**
     * Relies on setNormalToolbar having already stored the toolbar model, because the title is set
     * on it first.
     */
    @Override
    public void initView(ViewDataBinding binding) {
        mToolBarViewModel.setTitle(getString(R.string.confirm_order));

        mConfirmOrderBinding = (ActivityNewConfirmOrderBinding) binding;
        mConfirmOrderBinding.setEventHandler(getPresenter());

        mRecyclerView = mConfirmOrderBinding.recyclerView;
        WrapperLinearLayoutManager manager = new WrapperLinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        BindingMoreTypeAdapter bindingMoreTypeAdapter = new BindingMoreTypeAdapter(mDatas, getPresenter());
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(bindingMoreTypeAdapter);
        // With a null parent the attach flag has no effect, so the footer root stays detached
        // until the wrapper adds it as a footer view.
        mFooterBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.self_order_footer, null, true);
        mFooterBinding.setEventHandler(getPresenter());
        View footer = mFooterBinding.getRoot();
        mHeaderAndFooterWrapper.addFooterView(footer);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void setOrderGoodsData(List<BindingAdapterItemType> data) {
        // Clearing and refilling keeps the list instance the adapter was given. The wrapper is
        // notified because it, not the inner adapter, is attached to the RecyclerView, and the
        // footer stays after the new rows.
        mDatas.clear();
        mDatas.addAll(data);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setOverseaVisibility(boolean hasOversea) {
        mFooterBinding.setOverseaVisibility(hasOversea ? View.VISIBLE : View.GONE);
        mFooterBinding.ivRightArrow.setVisibility(hasOversea ? View.GONE : View.VISIBLE);
        mFooterBinding.llInvoice.setClickable(hasOversea ? false : true);
    }


    @Override
    public void setAllOrderTotalPrice(String totalPrice) {
        mConfirmOrderBinding.setTotalPrice(totalPrice);
    }

    /**
     * Only type codes "1" and "2" fill the content line. A personal invoice hides the identify
     * line; a company invoice shows it only when a billcode exists.
     */
    @Override
    public void updateInvoiceItemInfo(ReceiptInfoEntity
                                              info, boolean mNeedInvioce) {
        if (mNeedInvioce) {
            String type = null;
            switch (info.getType()) {
                case "1":
                    type = "个人或事业单位";
                    mFooterBinding.tvInvoiceIdentify.setVisibility(View.GONE);
                    mFooterBinding.tvInvoiceContent.setText("抬头：" + info.getTitle());
                    break;
                case "2":
                    type = "企业";
                    // With an empty billcode, a company invoice leaves the identify line as it
                    // was set by an earlier call.
                    mFooterBinding.tvInvoiceContent.setText("抬头：" + info.getCompanyTitle());
                    if (!TextUtils.isEmpty(info.getBillcode())) {
                        mFooterBinding.tvInvoiceIdentify.setVisibility(View.VISIBLE);
                        mFooterBinding.tvInvoiceIdentify.setText("纳税人识别号：" + info.getBillcode());
                    }
                    break;
            }
            // Any other type code leaves type null, so the type label shows empty text.
            mFooterBinding.tvInvoiceType.setText(type);
            mFooterBinding.tvInvoiceContent.setVisibility(View.VISIBLE);
            // The bottom padding depends on whether content is the last visible line. It is 13dp
            // when the identify line is gone and 3dp when that line follows, so the two lines sit
            // close together and the block still ends with space below.
            if (mFooterBinding.tvInvoiceIdentify.getVisibility() == View.GONE) {
                mFooterBinding.tvInvoiceContent.setPadding(Platform.dip2px(this, 17), 0, Platform.dip2px(this, 13), Platform.dip2px(this, 13));
            } else {
                mFooterBinding.tvInvoiceContent.setPadding(Platform.dip2px(this, 17), 0, Platform.dip2px(this, 13), Platform.dip2px(this, 3));
            }
        } else {
            // Without an invoice only the fixed label remains and both detail lines are hidden. A
            // later call with an invoice shows content again through the branch above.
            mFooterBinding.tvInvoiceType.setText("不开发票");
            mFooterBinding.tvInvoiceContent.setVisibility(View.GONE);
            mFooterBinding.tvInvoiceIdentify.setVisibility(View.GONE);
        }
    }
}
