/*
 * Drives a return-goods form: it shows up to two goods from a parameter model, lets the user pick
 * a return reason from a dialog, and takes a refund amount and a description before submitting
 * through the presenter. The model must be set through setTargetParamModel before initView runs,
 * because initView passes it to the presenter and draws the goods only when it is non-null. Reason
 * choices enter the dialog through callRefundcauselist, and a picked entry returns through
 * itemClick, which keeps both its name and its id. clickComfigView validates with judge, which
 * also caches the strings later given to submit, then submits either directly or after a
 * confirmation dialog.
 */
package com.calrezo.eabuyer.customerservice.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnTagFundView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;
import com.calrezo.eabuyer.customerservice.presenter.ReturnTagPresenter;
import com.calrezo.eabuyer.customerservice.utils.CusyomerDialog;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.enterpriselife.view.PostMessageAdapter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectReturnReasonDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

import java.util.List;

@RequiresPresenter(ReturnTagPresenter.class)
public class ReturnGoodsFragment extends BaseCommonFragment<ReturnTagPresenter> implements IReturnTagFundView, View.OnClickListener, SelectReturnReasonDialog.ItemListener {

    private ImageView ivGoodsLogo;
    private TextView tvReturnName;
    private TextView tvNum;
    private TextView tvMoney;
    private TextView tvSpecifications;
    private TextView tv_reason;
    private TextView tv_maxReason_money;
    private TextView tvReturnGoodsTextNum;
    private NoEmojiEditText et_explain;
    private GridView gvPostPhotoList;
    private PostMessageAdapter adapter;
    private EditText et_reason_money;
    private LinearLayout mLl_root;

    /**
     * Read by operation, judge, promptJudge and clickComfigView; clickComfigView and judge
     * dereference it without a null check.
     */
    private ReturnGoodsTargetParamModelNew targetParamModel;

    public void setTargetParamModel(ReturnGoodsTargetParamModelNew targetParamModel) {
        this.targetParamModel = targetParamModel;
    }

    private ReturnTagPresenter presenter;
    private SelectReturnReasonDialog dialog;

    /**
     * reasonStr and reasonMoneyStr are overwritten on every judge call, so a submit always uses
     * the values read by the most recent validation.
     */
    private String reasonStr;
    private String reasonMoneyStr;
    /**
     * Set only by itemClick, so it stays null until the user picks a reason from the dialog.
     */
    private String reasonState;
    private NetProgressBar netProgressBar;

    @Override
    protected int getViewId() {
        return R.layout.fragment_return_tag_goods_layout;
    }


    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(getContext());
        mLl_root = (LinearLayout) view.findViewById(R.id.ll_root);
        ivGoodsLogo = (ImageView) view.findViewById(R.id.iv_goods_logo);
        tvReturnName = (TextView) view.findViewById(R.id.tv_return_name);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        tvSpecifications = (TextView) view.findViewById(R.id.tv_specifications);
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        et_reason_money = (EditText) view.findViewById(R.id.et_reason_money);
        tv_maxReason_money = (TextView) view.findViewById(R.id.tv_maxReason_money);
        et_explain = (NoEmojiEditText) view.findViewById(R.id.et_explain);
        tvReturnGoodsTextNum = (TextView) view.findViewById(R.id.tv_returnGoods_textNum);
        gvPostPhotoList = (GridView) view.findViewById(R.id.gv_post_photo_list);
        // The dialog is built here, and addEvents registers this fragment as its item listener.
        dialog = new SelectReturnReasonDialog(getContext());

        // If no model was set before this point, the presenter never receives it and the goods
        // area stays empty.
        if (targetParamModel != null) {
            presenter.setJsonData(targetParamModel);
            operation(targetParamModel);
        }
    }


    @Override
    public void addEvents() {
        LimitMaxWatcher.setLimitNumberDouble(et_explain, tvReturnGoodsTextNum, null, 300);
        LimitMaxWatcher.setPricePoint(et_reason_money);
        // The reason list is requested here; callRefundcauselist is where reason data reaches the
        // dialog.
        presenter.refundGoodsList();
        tv_reason.setOnClickListener(this);
        dialog.setListener(this);
    }

    /**
     * Error pages and the normal view are no-ops in this fragment; only the loading state is
     * shown, through the progress bar.
     */
    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showLoading() {
        // The progress bar is created in initView, and this check covers a call that arrives
        // before initView.
        if (netProgressBar != null) {
            netProgressBar.show(onKeyListener, false);
        }
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }


    /**
     * Returning false leaves every key, back included, unconsumed, so the progress dialog handles
     * it as usual; the back key is only logged.
     */
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                Logger.d("ReturnGoodsFragment\u4e8b\u4ef6  OK");
            }
            return false;
        }
    };

    @Override
    public String getExplain() {
        return et_explain.getText().toString();
    }

    @Override
    public void setGridViewData(List<String> data) {
        // The first call creates the photo adapter and makes the presenter the grid's item click
        // listener. Later calls only swap the data, and notifyUI redraws it.
        if (adapter == null) {
            adapter = new PostMessageAdapter(getContext(), data, 3);
            gvPostPhotoList.setAdapter(adapter);
            gvPostPhotoList.setOnItemClickListener(presenter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    public void notifyUI() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The first goods item fills the fixed header views. A second item gets a freshly inflated row
     * that is filled the same way and inserted at index 1 of mLl_root, directly below the first
     * child. Items after the second are not shown.
     */
    private void operation(ReturnGoodsTargetParamModelNew retrunGoodsVM) {

        // When the fragment has no activity, nothing is drawn, not even the maximum refund label.
        if (getActivity() != null) {
            if (retrunGoodsVM.getGoodsList() != null && retrunGoodsVM.getGoodsList().size() >= 1) {
                ReturnGoodsTargetParamModelNew.GoodsListBean listVM = targetParamModel.getGoodsList().get(0);
                tvReturnName.setText(listVM.getName());
                tvNum.setText("x" + targetParamModel.getGoodsList().get(0).getCount());
                tvMoney.setText("\u00A5" + listVM.getPrice());
                Glide.with(this).load(listVM.getSmallLogoUrl()).centerCrop().crossFade().into(ivGoodsLogo);
                // The spec line is hidden when the spec name is null or empty.
                tvSpecifications.setVisibility(!TextUtils.isEmpty(listVM.getSpecName()) ? View.VISIBLE : View.GONE);
                tvSpecifications.setText(listVM.getSpecName());
            }

            if (retrunGoodsVM.getGoodsList() != null && retrunGoodsVM.getGoodsList().size() >= 2) {
                ReturnGoodsTargetParamModelNew.GoodsListBean listVM = targetParamModel.getGoodsList().get(1);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.include_return_goods_one, null);
                // These locals shadow the fields of the same names, so the header views from
                // initView are left untouched.
                TextView tvReturnName = (TextView) inflate.findViewById(R.id.tv_return_name);
                TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
                TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
                ImageView ivGoodsLogo = (ImageView) inflate.findViewById(R.id.iv_goods_logo);
                TextView tvSpecifications = (TextView) inflate.findViewById(R.id.tv_specifications);
                tvReturnName.setText(listVM.getName());
                tvNum.setText("x" + targetParamModel.getGoodsList().get(1).getCount());
                tvMoney.setText("\u00A5" + listVM.getPrice());
                Glide.with(this).load(listVM.getSmallLogoUrl()).centerCrop().crossFade().into(ivGoodsLogo);
                tvSpecifications.setVisibility(TextUtils.isEmpty(listVM.getSpecName()) ? View.GONE : View.VISIBLE);
                tvSpecifications.setText(listVM.getSpecName());
                mLl_root.addView(inflate, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // This label is set even when the goods list is null or empty.
            tv_maxReason_money.setText(retrunGoodsVM.getTv_maxReason_money());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tv_reason.getId()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * With voucher "1", an amount below the maximum shows the confirmation dialog first. For
     * example, a maximum of 50 with 30 entered prompts, while 50 entered submits at once. Any
     * other voucher value always submits directly once judge passes.
     */
    public void clickComfigView() {
        if (judge()) {
            if (TextUtils.equals(targetParamModel.getVoucher(), "1") && !promptJudge()) {
                showPromptDialog();
            } else {
                presenter.submit("0", "", reasonStr, reasonState, reasonMoneyStr);
            }
        }
    }

    /**
     * Checks run in this order: reason text, amount text, amount against the maximum, then
     * description. The first failure shows a toast and returns false. For example, with a maximum
     * of "50" and "60" entered, 60 > 50 fails and the toast names 50.
     */
    private boolean judge() {
        reasonStr = tv_reason.getText().toString();
        reasonMoneyStr = et_reason_money.getText().toString();
        if (TextUtils.isEmpty(reasonStr)) {
            returnToast("请选择退货原因");
            return false;
        } else if (TextUtils.isEmpty(reasonMoneyStr)) {
            returnToast("请输入退款金额");
            return false;
        }
        // If either value fails to parse, the exception is only printed and validation goes on to
        // the description check.
        try {
            float maxMoney = Float.valueOf(targetParamModel.getMaxGoodsRefund());
            float allMoney = Float.valueOf(reasonMoneyStr);
            if (allMoney > maxMoney) {
                returnToast(String.format("退款金额不可超过%s元", targetParamModel.getMaxGoodsRefund()));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(getExplain())) {
            returnToast("请输入问题描述");
            return false;
        }
        return true;
    }

    /**
     * Returns false only when both values parse and the amount is strictly below the maximum. An
     * equal amount, or one that fails to parse, returns true, which skips the prompt.
     */
    private boolean promptJudge() {
        try {
            float maxMoney = Float.valueOf(targetParamModel.getMaxGoodsRefund());
            float allMoney = Float.valueOf(reasonMoneyStr);
            if (allMoney < maxMoney) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void returnToast(String msg) {
        MyToast.show(getContext(), msg);
    }


    @Override
    public void callRefundcauselist(List<ReturnReasonEntity> listVM) {
        dialog.setData(listVM);
    }

    /**
     * Both the shown name and the id used in submit come from the same picked entry.
     */
    @Override
    public void itemClick(ReturnReasonEntity content) {
        tv_reason.setText(content.getReasonName());
        reasonState = content.getReasonId();
    }

    /**
     * The left button submits nothing. The right button submits with the same arguments as the
     * direct path in clickComfigView.
     */
    private void showPromptDialog() {
        CusyomerDialog.promptDialog(getContext(), new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view) {
            }

            @Override
            public void onRightClickListener(View view) {
                presenter.submit("0", "", reasonStr, reasonState, reasonMoneyStr);
            }
        });
    }

}
