/*
 * Login screen that enables its login button only while the phone field holds exactly 11
 * characters and the password at least 8, then passes the entered values to LoginPresenter.
 * Shortly after setup it reads a saved phone number from shared preferences and shows it masked.
 * The fields login_phone, encryptPhone and isEdited together decide whether a click sends the
 * saved number or the typed text. Login, WeChat login, password recovery and both toolbar buttons
 * all go through the presenter, which calls back through the LoginView methods for toasts, loading
 * and focus after an error.
 */
package com.calrezo.eabuyer.login.view.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.presenter.LoginPresenter;
import com.calrezo.eabuyer.login.view.interfaces.LoginView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseCommonActivity<LoginPresenter>
        implements View.OnClickListener, LoginView, CompoundButton.OnCheckedChangeListener {


    private ClearEditText pwdCET;
    private ClearEditText phoneCET;
    private Button loginBT;
    private TextView getBackPwdTV;
    private TextView wechatLogin;
    private NetProgressBar progressBar;

    /**
     * Checkbox whose state picks which of two input types the password field uses.
     */
    private CheckBox changePwdModel;
    /**
     * Unmasked number read from preferences in the delayed restore; stays "" when nothing is
     * saved.
     */
    private String login_phone = "";
    private boolean isInputPhone;
    /**
     * Holds the phone field's latest text: the masked saved number right after the restore, then
     * whatever is typed, because afterTextChanged overwrites it on every change.
     */
    private String encryptPhone = "";
    private boolean isInputPwd;
    /**
     * True when the phone text has been changed since the saved number was restored.
     */
    private boolean isEdited;
    /**
     * Mirrors the login button's enabled state so that setEnabled is only called when the state
     * flips.
     */
    private boolean isLoginButtonEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        ToolBarViewModel center = mToolBarBaseViewModel.getToolBarCenterViewModel();
        center.setContentResId(R.string.login_center);
        ToolBarViewModel right = mToolBarBaseViewModel.getToolBarRightViewModel();
        right.setContentResId(R.string.register);
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        super.onRightToolBarViewClick(view);
        String phone = phoneCET.getText().toString();
        getPresenter().forwardRegister(phone);
    }

    @Override
    public void initView() {
        getBackPwdTV = (TextView) findViewById(R.id.getBackPwdTV);
        wechatLogin = (TextView) findViewById(R.id.wechat_login_tv);
        loginBT = (Button) findViewById(R.id.loginBT);
        pwdCET = (ClearEditText) findViewById(R.id.pwdCET);
        phoneCET = (ClearEditText) findViewById(R.id.phoneCET);
        changePwdModel = (CheckBox) findViewById(R.id.change_pwd_model);
    }

    @Override
    public void addEvents() {


        loginBT.setOnClickListener(this);
        wechatLogin.setOnClickListener(this);
        getBackPwdTV.setOnClickListener(this);
        changePwdModel.setOnCheckedChangeListener(this);
        // Starts disabled, matching the default false of isLoginButtonEnable, so the flag and the
        // button agree from the start.
        loginBT.setEnabled(false);
        phoneCET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change counts, including the programmatic setText in the delayed restore,
                // which is why that runnable resets the flag afterwards.
                isEdited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                encryptPhone = s.toString();
                // Only the length is checked, so a masked value such as "123****8901" also counts
                // as a full number.
                isInputPhone = s.toString().length() == 11;
                updateLoginButtonState();
            }
        });
        phoneCET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Forwards the event to the field's own onFocusChange so its handling still runs
                // alongside the masking check below.
                phoneCET.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    String text = phoneCET.getText().toString();
                    // Focusing the field while it shows the masked number empties it so the whole
                    // number is typed again; the resulting watcher calls set isEdited and make
                    // encryptPhone "".
                    if (!TextUtils.isEmpty(text) && text.contains("*")) {
                        phoneCET.setText("");
                    }
                }
            }
        });
        pwdCET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password counts as entered at 8 or more characters; with 7 the button stays
                // or becomes disabled.
                isInputPwd = s.toString().length() >= 8;
                updateLoginButtonState();
            }
        });
        // The text watchers are already registered when this runs 300 ms later, so setting the
        // restored text also updates encryptPhone, isInputPhone and the login button.
        pwdCET.postDelayed(new Runnable() {
            @Override
            public void run() {
                login_phone = SharePreferenceUtils.getString(LoginActivity.this, "login_phone");
                if (!TextUtils.isEmpty(login_phone)) {
                    // A saved value of any other length is neither shown nor used; only isEdited
                    // is reset and the keyboard opened.
                    if (login_phone.length() == 11) {
                        // Show the saved number with its middle digits masked
                        encryptPhone = login_phone.substring(0, 3) + "****" + login_phone.substring(7);
                        // Focus leaves the phone field before the masked text is set, so its focus
                        // listener does not clear the text again.
                        phoneCET.clearFocus();
                        pwdCET.requestFocus();
                        phoneCET.setText(encryptPhone);
                        // The masked text has the same 11 characters as the saved number, so this
                        // puts the cursor at its end.
                        phoneCET.setSelection(login_phone.length());
                    }
                } else {
                    phoneCET.requestFocus();
                    pwdCET.clearFocus();
                }
                // Must follow setText, whose watcher callback set isEdited to true; resetting it
                // marks the masked text as untouched.
                isEdited = false;
                Platform.openKeyBoard(LoginActivity.this);
            }
        }, 300);
    }


    /**
     * Enables the button only when both length flags hold. For example, an 11-character phone with
     * an 8-character password enables it, and deleting one password character disables it again;
     * repeated calls in the same state do nothing.
     */
    public void updateLoginButtonState() {
        if (isInputPhone && isInputPwd) {
            if (!isLoginButtonEnable) {
                isLoginButtonEnable = true;
                loginBT.setEnabled(true);
            }
        } else {
            if (isLoginButtonEnable) {
                isLoginButtonEnable = false;
                loginBT.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        Platform.hide(this);
        // Resolved once, before the branch, for both login and password recovery.
        String phone;
        // An untouched masked number stands for the saved one
        if (TextUtils.equals(phoneCET.getText().toString(), encryptPhone) && !isEdited) {
            phone = login_phone;
        } else {
            // After any edit, encryptPhone is the typed text and is sent unchanged.
            phone = encryptPhone;
        }
        if (i == R.id.loginBT) {//登录
            Platform.hide(this);
            String pwd = pwdCET.getText().toString();
            getPresenter().login(phone, pwd);

        } else if (i == R.id.wechat_login_tv) {//微信登录
            getPresenter().doWeChatLogin();
            // Stays disabled until onResume enables it again, so further taps are ignored until
            // the activity resumes.
            wechatLogin.setEnabled(false);

        } else if (i == R.id.getBackPwdTV) {//找回密码
            getPresenter().forwardGetBackPwd(phone);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wechatLogin.setEnabled(true);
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
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showDialog(String msg) {
    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterwards; hideLoading does nothing if loading was
        // never shown.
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
    public void onBackPressed() {
        super.onBackPressed();
        // cancelLogin runs after the default back handling, on every back press including the one
        // from the left toolbar button.
        getPresenter().cancelLogin();
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        // When the presenter reports a reason it forwards first; the screen then closes like a
        // back press, which also cancels the login.
        if (getPresenter().isHasReason()) {
            getPresenter().forwardWithReason();
        }
        onBackPressed();
    }

    @Override
    public void closeKeyboard() {
        Platform.hide(this);
    }

    @Override
    public void onLoginError() {
        // After a failed login the cursor moves to the password field.
        phoneCET.clearFocus();
        pwdCET.requestFocus();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        if (changePwdModel.isChecked()) {
            // Switches between two input types depending on the checkbox. It then sets the current
            // text again and moves the cursor to its end, so typing continues after the last
            // character.
            pwdCET.setInputType(0x91);
        } else {
            pwdCET.setInputType(0x81);
        }
        pwdCET.setText(pwdCET.getText());
        pwdCET.setSelection(pwdCET.getText().length());
        pwdCET.requestFocus();
    }
}
