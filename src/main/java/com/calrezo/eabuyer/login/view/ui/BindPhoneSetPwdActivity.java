/*
 * Second step of phone binding, where the user types a password twice and both values are passed
 * to the presenter's setPwd. The toolbar title is set to the set-password string, and the first
 * password field takes focus once the listeners are attached. Presenter feedback arrives through a
 * toast, a one-button dialog and a progress bar that is created on first use. A NotifyFinishEvent
 * closes the screen, and BindPhoneActivity also subscribes to that event.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.model.event.NotifyFinishEvent;
import com.calrezo.eabuyer.login.presenter.BindPhoneSetPwdPresenter;
import com.calrezo.eabuyer.login.view.interfaces.SetPwdView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(BindPhoneSetPwdPresenter.class)
public class BindPhoneSetPwdActivity extends BaseCommonActivity<BindPhoneSetPwdPresenter> implements SetPwdView, View.OnClickListener {
    private RelativeLayout activitysetPwd;
    private Button finishAndLoginBT;
    private ClearEditText pwdAgainCET;
    private ClearEditText pwdCET;
    private NetProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_set_pwd;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.set_pwd);
    }

    @Override
    public void initView() {
        super.initView();
        activitysetPwd = (RelativeLayout) findViewById(R.id.activity_setPwd);
        finishAndLoginBT = (Button) findViewById(R.id.finishAndLoginBT);
        pwdAgainCET = (ClearEditText) findViewById(R.id.pwdAgainCET);
        pwdCET = (ClearEditText) findViewById(R.id.pwdCET);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        finishAndLoginBT.setOnClickListener(this);
        // Focus goes to the first password field once the listeners are attached.
        pwdCET.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.finishAndLoginBT) {
            // Both entries are passed as typed; this activity does no comparison or length check
            // itself.
            getPresenter().setPwd(pwdCET.getText().toString(), pwdAgainCET.getText().toString());
        }
    }

    @Override
    public void showDialog(String msg) {
        // The confirm listener is empty, so confirming triggers no follow-up action here.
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
        // The progress bar is created on first show and reused afterwards.
        if (progressBar == null) {
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        // The guard covers hiding before any show.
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
    protected void onDestroy() {
        // A still-visible progress dialog is dismissed before destruction so its window does not
        // outlive the activity.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NotifyFinishEvent notifyFinishEvent) {
        finish();
    }
}
