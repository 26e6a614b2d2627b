/*
 * Screen where the user enters a new password twice and submits both entries to SetPwdPresenter.
 * initView looks up the views and builds the back-confirmation dialog. addEvents uses those
 * fields, so it needs initView to have run first; it attaches the click listener and two text
 * watchers. Each watcher records whether its field has text and calls updateSetPwdButtonState,
 * which enables the submit button only while both fields hold text. The presenter reports back
 * through the SetPwdView methods for dialogs, toasts and a lazily created progress bar, and the
 * back key opens a confirmation dialog instead of leaving directly.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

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
public class SetPwdActivity extends BaseCommonActivity<SetPwdPresenter> implements View.OnClickListener ,SetPwdView {

    private InputMethodManager inputMethodManager;
    /**
     * Mirrors the enabled state of finishAndLoginBT, so updateSetPwdButtonState calls setEnabled
     * only when the state actually changes; it starts false to match the setEnabled(false) in
     * initView.
     */
    private boolean isSetPwdButtonEnable;
    /**
     * Set by the watchers: each flag is true while its field holds at least one character.
     */
    private boolean isPwdInput;
    private boolean isPwdAgainInput;
    /**
     * Created on the first showLoading and reused after that; it stays null until then, which is
     * why hideLoading checks it.
     */
    private NetProgressBar progressBar;

    private RelativeLayout activitysetPwd;
    private Button finishAndLoginBT;
    private ClearEditText pwdAgainCET;
    private ClearEditText pwdCET;

    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel tooBarVm) {
        super.setTooBarVm(tooBarVm);
        ToolBarViewModel center=tooBarVm.getToolBarCenterViewModel();
        center.setContentResId(R.string.set_pwd);
    }

    @Override
    public void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        activitysetPwd=(RelativeLayout) findViewById(R.id.activity_setPwd);
        finishAndLoginBT= (Button) findViewById(R.id.finishAndLoginBT);
        pwdAgainCET=  (ClearEditText) findViewById(R.id.pwdAgainCET);
        pwdCET=  (ClearEditText) findViewById(R.id.pwdCET);
        // Both fields start empty, so the button starts disabled, in line with
        // isSetPwdButtonEnable being false.
        finishAndLoginBT.setEnabled(false);

        // Built once here and shown from onBackPressed; confirming it finishes the activity.
        tipDialog = new TipDialog.Builder(this).content(getString(R.string.confirm_back_and_restart)).confirm(new TipDialog.Confirm() {
            @Override
            public void onClick() {
                finish();
            }
        }).build();


    }

    @Override
    public void addEvents() {
        super.addEvents();
        finishAndLoginBT.setOnClickListener(this);
        // Focus goes to the first password field so typing starts there.
        pwdCET.requestFocus();
        pwdCET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters here; the contents are not compared, and both raw strings
                // go to the presenter on click.
                isPwdInput = (s.toString().length() > 0) ? true : false;
                updateSetPwdButtonState();
            }
        });

        pwdAgainCET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isPwdAgainInput = (s.toString().length() > 0) ? true : false;
                updateSetPwdButtonState();
            }
        });
    }
    /**
     * Example: text in the first field alone leaves isPwdAgainInput false, so the button stays
     * disabled; the first character in the second field makes both flags true and enables it;
     * clearing either field disables it again.
     */
    public void updateSetPwdButtonState() {
        if (isPwdInput&&isPwdAgainInput) {
            if (!isSetPwdButtonEnable) {
                isSetPwdButtonEnable = true;
                finishAndLoginBT.setEnabled(true);
            }
        } else {
            if (isSetPwdButtonEnable) {
                isSetPwdButtonEnable = false;
                finishAndLoginBT.setEnabled(false);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finishAndLoginBT:
                // Hides the soft keyboard using the clicked button's window token, then hands both
                // field texts to the presenter.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getPresenter().setPwd(pwdCET.getText().toString(),pwdAgainCET.getText().toString(),true);
                break;
        }
    }

    @Override
    public void showDialog(String msg) {
        // One-button dialog with no title; the confirm listener adds no action of its own.
        CommonCustomDialog.showDialogWithOneButton(this, null, msg, null, new CommonCustomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClickListener(View view) {

            }
        });
    }

    /**
     * The error-page and normal-view callbacks are left empty, so this screen changes nothing when
     * they are called.
     */
    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showLoading() {
        if (null == progressBar) {
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        if (null != progressBar) {
            progressBar.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before destruction so it is not left attached to a
        // window that is going away.
        if(null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }
}
