/*
 * Confirmation screen that switches between a platform order and a self-support order, depending
 * on which settle result it receives. initListView builds the matching view once and a fresh
 * presenter on each call, and records the order kind in isPlatformOrder. The submit button and
 * returned activity results then go to the presenter or view of that kind. Both views share the
 * same content container and final-pay text, and only the platform view also gets the submit
 * button.
 */
package com.calrezo.eabuyer.order.confirmorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.presenter.ConfirmOrderPresenter;
import com.calrezo.eabuyer.order.confirmorder.presenter.PlatformPresenter;
import com.calrezo.eabuyer.order.confirmorder.presenter.SelfSupportPresenter;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IConfirmOrderView;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

@RequiresPresenter(ConfirmOrderPresenter.class)
public class ConfirmOrderActivity extends BaseCommonActivity<ConfirmOrderPresenter> implements View.OnClickListener, IConfirmOrderView {
    private LinearLayout llOrderController;
    private TextView tvLastPay;
    private TextView tvSubmitOrder;
    private LinearLayout root;
    private ConfirmOrderPresenter presenter;
    private PlatformPresenter platformPresenter;
    private SelfSupportPresenter selfSupportPresenter;
    private PlatformView platformView;
    private SelfSupportView selfSupportView;

    /**
     * Starts true, so a click or result that arrives before initListView takes the platform
     * branch.
     */
    private boolean isPlatformOrder = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        // Sets the toolbar title to the confirm-order text.
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("确认订单");
    }

    @Override
    public void initView() {
        llOrderController = (LinearLayout) findViewById(R.id.ll_order_controller);
        tvLastPay = (TextView) findViewById(R.id.tv_last_pay);
        tvSubmitOrder = (TextView) findViewById(R.id.tv_submit_order);
        // Container that both order views receive as their root.
        root = (LinearLayout) findViewById(R.id.ll_order_content);
    }

    @Override
    public void addEvents() {
        tvSubmitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Before a platform submit, the button's tag can block it. A String tag is split on '#',
        // and if the first part is "1" and a second part exists, that part is shown as a toast and
        // submit is skipped. For example, "1#text" gives ["1", "text"] and shows "text", while
        // "0#text" or plain "1" goes on to submit.
        if (isPlatformOrder) {
            Object obj = tvSubmitOrder.getTag();
            if (obj != null && obj instanceof String) {
                String[] strings = ((String) obj).split("#");
                if (strings.length > 1 && "1".equals(strings[0])) {
                    MyToast.show(this, strings[1]);
                    return;
                }
            }
            platformPresenter.submit();

        } else {
            selfSupportPresenter.submit();
        }
    }


    @Override
    public void initListView(Object params, Object data) {
        // Makes the order controller row visible, whichever kind of data arrives.
        llOrderController.setVisibility(View.VISIBLE);
        // params must be the request type that matches data, since each branch casts it: a
        // SelfSettleResultEntity goes with a SelfSettleRequest, and a SettleResultEntity goes with
        // a PlatformSettleRequest. Any other data leaves the flag and presenters unchanged.
        if (data instanceof SelfSettleResultEntity) {
            isPlatformOrder = false;
            SelfSettleResultEntity selfSettleResultEntity = (SelfSettleResultEntity) data;
            SelfSettleRequest selfSettleRequest = (SelfSettleRequest) params;
            // The view is built on the first call and reused afterwards, while the presenter below
            // is replaced on each call with the new request and result.
            if (selfSupportView == null)
                selfSupportView = new SelfSupportView(this, root, tvLastPay);
            selfSupportPresenter = new SelfSupportPresenter(selfSupportView, selfSettleRequest, selfSettleResultEntity);
        } else if (data instanceof SettleResultEntity) {
            isPlatformOrder = true;
            SettleResultEntity settleResultEntity = (SettleResultEntity) data;
            if (platformView == null)
                platformView = new PlatformView(this, root, tvLastPay, tvSubmitOrder);
            PlatformSettleRequest platformSettleRequest = (PlatformSettleRequest) params;
            platformPresenter = new PlatformPresenter(platformView, platformSettleRequest, settleResultEntity);
        }

    }

    @Override
    public PlatformPresenter getPlatformPresenter() {
        return platformPresenter;
    }

    @Override
    public SelfSupportPresenter getSelfSupportPresenter() {
        return selfSupportPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards a result only to the view of the current order kind, and only once that view
        // exists.
        if (isPlatformOrder) {
            if (platformView != null) {
                platformView.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (selfSupportView != null) {
                selfSupportView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
