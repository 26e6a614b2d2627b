/*
 * Collects a six-digit pay password on a grid fed by a PassDialog keypad and hands it to
 * SetPayPwdPresenter once all six digits are in. It shares the IQRCodePayView contract with the
 * payment-code screen, but here only finishActivity does anything; the QR-code, loading and error
 * callbacks are empty.
 */
package com.calrezo.eabuyer.order.qrcodepay.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.cyvirel.baseframework.common.passwordkey.dialog.PassDialog;
import com.cyvirel.baseframework.common.passwordkey.interfaces.OnDialogPasswordChangedListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.qrcodepay.presenter.SetPayPwdPresenter;
import com.calrezo.eabuyer.order.qrcodepay.view.interfaces.IQRCodePayView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

/**
 * 设置支付密码页
 */
@RequiresPresenter(SetPayPwdPresenter.class)
public class SetPayPwdActivity extends BaseCommonActivity<SetPayPwdPresenter> implements IQRCodePayView{

    GridPasswordView gridPasswordView;
    /**
     * Keypad dialog built in initView; addEvents and the grid's click listener both assume it
     * exists.
     */
    private PassDialog dialog;
    private ToolBarBaseViewModel mToolBarBaseViewModel;
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the grid directs the keypad's input to it again.
            dialog.setFocus(gridPasswordView);

        }
    };

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        // Sets the back icon, title colour and title text, and keeps the model so
        // onLeftToolBarViewClick can tell the toolbar was set up.
        toolBarBaseViewModel.getToolBarLeftViewModel().setDrawableID(R.drawable.common_nav_btn_back_white);
        toolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_333333);
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.set_pay_pwd_title);
        mToolBarBaseViewModel = toolBarBaseViewModel;
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        // Finishes only once setTooBarVm has stored the toolbar model.
        if(mToolBarBaseViewModel != null){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void initView() {
        dialog = new PassDialog(this, false);
        gridPasswordView = (GridPasswordView) findViewById(R.id.gridPasswordView);

    }

    @Override
    public void addEvents() {
        // Points the keypad at the grid and registers the length listener; initView must have
        // built the dialog before this runs.
        dialog.setFocus(gridPasswordView);
        dialog.setOnDialogPasswordChangedListener(mListener);
        gridPasswordView.setOnClickListener(mOnClickListener);
    }

    OnDialogPasswordChangedListener mListener = new OnDialogPasswordChangedListener() {
        @Override
        public void onChanged(String pwd) {
            // Fires only at exactly six characters: five digits do nothing, and the sixth submits.
            // The presenter gets the grid's own text rather than the pwd argument.
            if (pwd.length() == 6) {
                getPresenter().setPwd(gridPasswordView.getPassWord());
            }
        }

        @Override
        public void onMaxLength(String date) {

        }
    };




    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishActivity() {
        // Lets the presenter close this screen.
        finish ();
    }

    @Override
    public void showErrorPage(EmptyPageType pageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType pageType, OnEmptyPageClick listener) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void setQRCode(Bitmap bm, String payType) {

    }

    @Override
    public void error() {

    }
}
