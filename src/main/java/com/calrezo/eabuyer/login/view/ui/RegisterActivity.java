/*
 * Registration screen that sends the phone field to RegisterPresenter for a registration check and
 * submits phone and pwdCET values for testing when the register button is tapped. The register
 * button's enabled state follows the agreement checkbox, while the presenter drives the get-code
 * button's label and enabled state through countDown. Asking for a code happens from the right
 * button of showSelectDialog. When the presenter calls forwardSetPwd, the invite code is added to
 * its bundle and the router opens SetPwdActivity.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.presenter.CodeTextWatcher;
import com.calrezo.eabuyer.login.presenter.RegisterPresenter;
import com.calrezo.eabuyer.login.view.interfaces.RegisterView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(RegisterPresenter.class)
public class RegisterActivity extends BaseCommonActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {
    /**
     * Bundle key under which forwardSetPwd passes the invite code text on to SetPwdActivity.
     */
    public static final String INVITE_CODE = "invite_code";
    private ClearEditText phoneCET;
    private ClearEditText pwdCET;
    private TextView getCode;
    private Button registerBT;
    private LinearLayout pwdll;
    private RelativeLayout activitylogin;
    private ClearEditText inviteCode;
    /**
     * Obtained in initView and used by getSMSCodeSuccess to open the keyboard on the password
     * field.
     */
    private InputMethodManager mImm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_shop;
    }

    @Override
    public void initView() {
        super.initView();
        activitylogin = (RelativeLayout) findViewById(R.id.activity_login);
        registerBT = (Button) findViewById(R.id.registerBT);
        pwdll = (LinearLayout) findViewById(R.id.pwdll);
        getCode = (TextView) findViewById(R.id.getCode);
        pwdCET = (ClearEditText) findViewById(R.id.pwdCET);
        phoneCET = (ClearEditText) findViewById(R.id.phoneCET);
        // These fields are declared further down with the progress bar; initView assigns them like
        // the others.
        agreementCheckBox = (CheckBox) findViewById(R.id.agreement_cb);
        agreementTextView = (TextView) findViewById(R.id.agreement_tv);
        inviteCode = (ClearEditText) findViewById(R.id.invite_code);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    public void addEvents() {
        super.addEvents();
        getCode.setOnClickListener(this);
        registerBT.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);

        // The watcher is given both the phone field and the get-code button.
        phoneCET.addTextChangedListener(new CodeTextWatcher(phoneCET, getCode));
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Registering is only possible while the agreement box is checked; unchecking
                // disables the button again.
                registerBT.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.register);
        ToolBarViewModel right = mToolBarBaseViewModel.getToolBarRightViewModel();
        right.setContentResId(R.string.login);
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        super.onRightToolBarViewClick(view);
        getPresenter().forwardLogin();
    }


    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the three views given this listener in
        // addEvents reach a branch.
        if (v == getCode) {
            // Only asks about the number; within this class a code is requested solely from
            // showSelectDialog's right button.
            getPresenter().isRegister(phoneCET.getText().toString());

        } else if (v == registerBT) {
            getPresenter().testCode(phoneCET.getText().toString(), pwdCET.getText().toString());

        } else if (v == agreementTextView) {
            getPresenter().forwardArgreement();

        }
    }

    @Override
    public void showSelectDialog(String msg) {
        // The left button has no action of its own here.
        CommonCustomDialog.showDialogWithTwoButtonNoTitle(this, msg, null, null, new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view) {

            }

            @Override
            public void onRightClickListener(View view) {
                // Makes sure the field can take focus, also in touch mode, before requesting it,
                // then asks the presenter for the code.
                pwdCET.setFocusable(true);
                pwdCET.setFocusableInTouchMode(true);
                pwdCET.requestFocus();
                getPresenter().getCode();

            }
        });
    }

    @Override
    public void countDown(String content, boolean enable) {
        // The presenter supplies both the label and the enabled flag, so the same call serves
        // every countdown tick and the final re-enable.
        getCode.setText(content);
        getCode.setEnabled(enable);
    }

    @Override
    public void forwardSetPwd(Bundle bundle) {
        // Writes into the bundle the presenter passed in, so the invite code travels with whatever
        // the presenter already put there.
        bundle.putString(INVITE_CODE, inviteCode.getText().toString());
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().paramBundle(bundle).alias(SetPwdActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
    }

    @Override
    public void showDialog(String msg) {
        // Single-button notice; confirming triggers no further action.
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

    private CheckBox agreementCheckBox;
    private TextView agreementTextView;
    private NetProgressBar netProgressBar;

    @Override
    public void showLoading() {
        // Created lazily on the first showLoading and reused afterwards.
        if (netProgressBar == null)
            netProgressBar = new NetProgressBar(this);
        netProgressBar.show();
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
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
    public void setInviteCode(String inviteCode) {
        // Fills the invite code field with a value supplied by the presenter; the user can still
        // edit it before forwardSetPwd reads it.
        this.inviteCode.setText(inviteCode);
    }


    @Override
    public void getSMSCodeSuccess() {
        // Focus moves at once, while the keyboard is requested 200 ms later through mImm.
        pwdCET.requestFocus();
        pwdCET.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImm.showSoftInput(pwdCET, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
