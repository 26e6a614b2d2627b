/*
 * Screen where the user enters a phone number, requests an SMS code and submits phone plus code to
 * BindPhonePresenter. Clicks are routed by view id to the presenter, which answers through
 * GetCodeView: countDown drives the code button, getSMSCodeSuccess moves focus to the code field,
 * and forwardSetPwd opens BindPhoneSetPwdActivity with the presenter's bundle plus the typed
 * invite code. A NotifyFinishEvent on the event bus closes the screen. addEvents relies on the
 * view fields that initView fills, so initView has to run first.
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
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.model.event.NotifyFinishEvent;
import com.calrezo.eabuyer.login.presenter.BindPhonePresenter;
import com.calrezo.eabuyer.login.presenter.CodeTextWatcher;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(BindPhonePresenter.class)
public class BindPhoneActivity extends BaseCommonActivity<BindPhonePresenter> implements GetCodeView, View.OnClickListener {
    /**
     * Used to show the soft keyboard for the code field once a code has been sent.
     */
    private InputMethodManager mImm;
    private ClearEditText inviteCodeTv;
    private RelativeLayout activitylogin;
    private LinearLayout pwdll;
    private ClearEditText phoneCET;
    private ClearEditText codeCET;
    private TextView getCode;
    private Button getBackPwdBT;
    private NetProgressBar netProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        super.initView();
        getBackPwdBT = (Button) findViewById(R.id.getBackPwdBT);
        pwdll = (LinearLayout) findViewById(R.id.pwdll);
        getCode = (TextView) findViewById(R.id.getCode);
        codeCET = (ClearEditText) findViewById(R.id.codeCET);
        phoneCET = (ClearEditText) findViewById(R.id.phoneCET);
        mImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inviteCodeTv = (ClearEditText) findViewById(R.id.invite_code);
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
        center.setContentResId(R.string.bind_phone);
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        // The toolbar back button goes through onBackPressed, so it takes the same path as the
        // hardware back key.
        onBackPressed();
    }

    /**
     * 点击返回键和toolbar的返回按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the presenter's runnable is unregistered
        // whether back came from the key or from the toolbar.
        getPresenter().unRegisterRunnable();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the code button sends only the phone number, and the submit
        // button sends phone and code, both as the raw, untrimmed field text.
        int i = v.getId();
        if (i == R.id.getCode) {
            getPresenter().getCode(phoneCET.getText().toString());
        } else if (i == R.id.getBackPwdBT) {
            getPresenter().testCode(phoneCET.getText().toString(), codeCET.getText().toString());
        }
    }

    @Override
    public void showSelectDialog(String msg) {

    }

    @Override
    public void countDown(String content, boolean enable) {
        // Text and enabled state both come from the presenter, so the label and clickability
        // change together on each countdown call.
        getCode.setText(content);
        getCode.setEnabled(enable);
    }

    @Override
    public void forwardSetPwd(Bundle bundle) {
        // Puts the typed invite code under the key invite_code, and an empty field gives an empty
        // string; the presenter's bundle is changed in place before routing.
        bundle.putString("invite_code", inviteCodeTv.getText().toString());
        // Routes by using the target class name as the alias rather than by starting an explicit
        // intent.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(BindPhoneSetPwdActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void showDialog(String msg) {
        // Single-button dialog with no title and a null callback.
        CommonCustomDialog.showDialogWithOneButton(this, null, msg, null, null);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showLoading() {
        // The progress bar is created on first use and reused for later calls.
        if(netProgressBar == null) {
            netProgressBar = new NetProgressBar(this);
        }
        netProgressBar.show();
    }

    @Override
    public void hideLoading() {
        // The guard covers a hideLoading call that arrives before any showLoading.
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
    protected void onDestroy() {
        // Dismisses a still-visible progress dialog before destruction so its window does not
        // outlive the activity.
        if(netProgressBar != null && netProgressBar.isShowing()) {
            netProgressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void getSMSCodeSuccess() {
        codeCET.requestFocus();
        // The keyboard is shown through a post delayed 200 ms after the focus request, not right
        // away.
        codeCET.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImm.showSoftInput(codeCET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    @Subscribe
    public void onEvent(NotifyFinishEvent notifyFinishEvent) {
        finish();
    }
}
