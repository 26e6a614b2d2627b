/*
 * Password reset screen that sends the two password fields to SetPwdPresenter when the reset
 * button is tapped, and shows the presenter's messages and loading state. A back press does not
 * leave the screen directly; it shows a confirmation TipDialog built in initView, whose confirm
 * action finishes the activity. onDestroy dismisses that dialog if it is still showing.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.presenter.SetPwdPresenter;
import com.calrezo.eabuyer.login.view.interfaces.SetPwdView;
import com.calrezo.eabuyer.order.common.TipDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(SetPwdPresenter.class)
public class ResetPwdActivity extends BaseCommonActivity<SetPwdPresenter> implements SetPwdView {
    private InputMethodManager inputMethodManager;
    private Button resetPwdBT;
    private ClearEditText pwdAgainCET;
    private ClearEditText pwdCET;
    private NetProgressBar progressBar;
    /**
     * Built once in initView; onBackPressed and onDestroy both use this instance.
     */
    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.reset_pwd);
    }

    @Override
    public void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        resetPwdBT = (Button) findViewById(R.id.resetPwdBT);
        pwdAgainCET = (ClearEditText) findViewById(R.id.pwdAgainCET);
        pwdCET = (ClearEditText) findViewById(R.id.pwdCET);
        tipDialog = new TipDialog.Builder(this).
                content(getString(R.string.confirm_back_and_restart)).
                confirm(new TipDialog.Confirm() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).build();
    }

    @Override
    public void addEvents() {
        super.addEvents();
        resetPwdBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the tapped button's window token before handing both
                // entries to the presenter with a third argument of false.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getPresenter().setPwd(pwdCET.getText().toString(), pwdAgainCET.getText().toString(), false);
            }
        });
        // Focus starts in the first password field.
        pwdCET.requestFocus();
    }

    @Override
    public void showDialog(String msg) {
        CommonCustomDialog.showDialogWithOneButton(this, null, msg, null, new CommonCustomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(View view) {

            }
        });
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showLoading() {
        if (progressBar == null) {
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }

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
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the activity closes only
        // through the dialog's confirm action.
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
