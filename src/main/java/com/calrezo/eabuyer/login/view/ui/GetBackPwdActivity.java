/*
 * Password recovery screen where the user enters a phone number, requests an SMS code and submits
 * phone and code to GetBackPwdPresenter. The code button first calls isRegister with the number.
 * The presenter may then answer with showSelectDialog, whose right button calls getCode() with no
 * phone argument. Countdown and post-send focus work as in BindPhoneActivity, while forwardSetPwd
 * has an empty body here.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.presenter.CodeTextWatcher;
import com.calrezo.eabuyer.login.presenter.GetBackPwdPresenter;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(GetBackPwdPresenter.class)
public class GetBackPwdActivity extends BaseCommonActivity<GetBackPwdPresenter> implements View.OnClickListener, GetCodeView {
    private InputMethodManager inputMethodManager;
    private RelativeLayout activitylogin;
    private LinearLayout pwdll;
    private ClearEditText phoneCET;
    private ClearEditText codeCET;
    private TextView getCode;
    private Button getBackPwdBT;
    private NetProgressBar netProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_back_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // Fetched in initView because both submit and getSMSCodeSuccess use it to hide or show the
        // keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getBackPwdBT = (Button) findViewById(R.id.getBackPwdBT);
        pwdll = (LinearLayout) findViewById(R.id.pwdll);
        getCode = (TextView) findViewById(R.id.getCode);
        codeCET = (ClearEditText) findViewById(R.id.codeCET);
        phoneCET = (ClearEditText) findViewById(R.id.phoneCET);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // The watcher gets the code button along with the phone field it observes.
        phoneCET.addTextChangedListener(new CodeTextWatcher(phoneCET, getCode));
        getCode.setOnClickListener(this);
        getBackPwdBT.setOnClickListener(this);
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.get_back_pwd_center);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.getCode) {
            // The code button goes through isRegister instead of asking for a code directly.
            getPresenter().isRegister(phoneCET.getText().toString());
        } else if (i == R.id.getBackPwdBT) {
            // Hides the keyboard first, so it is closed while the presenter handles the submit and
            // shows any result.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            getPresenter().testCode(phoneCET.getText().toString(), codeCET.getText().toString());
        }
    }

    @Override
    public void showSelectDialog(String msg) {
        // Two-button dialog without a title: the left button has an empty handler and only the
        // right one continues.
        CommonCustomDialog.showDialogWithTwoButtonNoTitle(this, msg, null, null, new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view) {

            }

            @Override
            public void onRightClickListener(View view) {
                // Requests the code through the presenter's no-argument getCode.
                getPresenter().getCode();
            }
        });
    }

    @Override
    public void countDown(String content, boolean enable) {
        // Label and enabled state come from the presenter together on each call.
        getCode.setText(content);
        getCode.setEnabled(enable);
    }

    @Override
    public void forwardSetPwd(Bundle bundle) {

    }

    @Override
    public void showDialog(String msg) {
        CommonCustomDialog.showDialogWithOneButton(this, null, msg, null, null);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showLoading() {
        // The progress bar is created on first show and reused afterwards.
        if(netProgressBar == null) {
            netProgressBar = new NetProgressBar(this);
        }
        netProgressBar.show();
    }

    @Override
    public void hideLoading() {
        // The guard covers hideLoading arriving before any showLoading.
        if(netProgressBar != null) {
            netProgressBar.dismiss();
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
    public void getSMSCodeSuccess() {
        codeCET.requestFocus();
        codeCET.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(codeCET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
