/*
 * Completes account setup by setting a password for a new account or resetting it for an existing
 * one. setPwd validates the two entries, hashes the password with MD5 and sends it with the sk
 * value from the page bundle; the isRegister flag it receives chooses the endpoint and is kept for
 * later. Results travel over the default EventBus: a successful registration stores the login
 * through handleData, and both paths end with a SetSuccessEvent whose handler navigates to the
 * main page or back to login. Failures post LoginErrorEntity, whose handler only hides the loading
 * indicator.
 */
package com.calrezo.eabuyer.login.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.event.SetSuccessEvent;
import com.calrezo.eabuyer.login.model.repository.SetPwdModel;
import com.calrezo.eabuyer.login.view.interfaces.SetPwdView;
import com.calrezo.eabuyer.login.view.ui.LoginActivity;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.presenter.CommonEventBusPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置/重置密码页面
 */
public class SetPwdPresenter extends CommonEventBusPresenter<SetPwdView> {
    /**
     * Value read from the bundle under SK and sent with both password requests; it is the only
     * field saved and restored across recreation.
     */
    private String mSk;

    // 第一次输入密码
    private String mPwd;
    // 第二次输入密码
    private String mPwdAgain;
    // 邀请码
    private String mInviteCode;

    // 寄存key
    private static final String SK = "sk";
    private static final String PWD = "pwd";
    private static final String PWD_AGAIN = "pwd_again";

    /**
     * Remembered from setPwd so onEvent(SetSuccessEvent) knows which success path to take.
     */
    private boolean isRegister;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(SetPwdView setPwdView) {
        super.onAttachView(setPwdView);

        Bundle bundle = getBundle();
        // With no bundle, mSk and mInviteCode both stay null.
        if (bundle != null) {
            mSk = bundle.getString(SK);
            // 默认空字符串
            mInviteCode = bundle.getString("invite_code", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSk = savedInstanceState.getString(SK);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only mSk is saved here; the invite code comes from the bundle in onAttachView.
        savedInstanceState.putString(SK, mSk);
    }

    /**
     * 设置/重置密码
     */
    public void setPwd(String pwd, String pwdAgain, boolean isRegister) {
        this.isRegister = isRegister;
        // pwd must be non-null because its length is read directly; the checks stop at the first
        // failure, so at most one dialog appears and no request is sent.
        if (pwd.length() == 0) {
            mView.showDialog(getContext().getString(R.string.error_null_pwd));
            return;
        }
        else if (!StringUtils.checkPwd(pwd)) {
            mView.showDialog(getContext().getString(R.string.error_format_pwd));
            return;
        }
        else if (!pwd.equals(pwdAgain)) {
            mView.showDialog(getContext().getString(R.string.error_same_pwd));
            return;
        }

        // The hash replaces the typed password before any request, so the server receives the MD5
        // string from StringUtils rather than the plain text.
        pwd = StringUtils.MD5(pwd);
        pwdAgain = StringUtils.MD5(pwdAgain);

        SetPwdModel setPwdModel = new SetPwdModel();
        mView.showLoading();
        // Registration returns a UserInfo that logs the user in via handleData; a reset's result
        // is ignored and success is posted directly.
        if (isRegister) {
            setPwdModel.setPassWord(mSk, pwd, mInviteCode).compose(new BuyerCommonTransformer<UserInfo>(mView))
                    .subscribe(new BuyerCommonSubscriber<UserInfo>(mView) {
                        @Override
                        public void onNext(@NonNull UserInfo userInfo) {
                            mView.hideLoading();
                            handleData(userInfo);
                        }

                        @Override
                        public void onError(int code, String message) {
                            mView.hideLoading();
                            super.onError(code, message);
                            EventBus.getDefault().post(new LoginErrorEntity());
                        }
                    });
        }
        else {
            setPwdModel.setNewPassWord(mSk, pwd).compose(new BuyerCommonTransformer<Object>(mView)).subscribe(new
                                                                                                                      BuyerCommonSubscriber<Object>(
                    mView) {
                @Override
                public void onNext(@NonNull Object userInfo) {
                    mView.hideLoading();
                    EventBus.getDefault().post(new SetSuccessEvent());
                }

                @Override
                public void onError(int code, String message) {
                    mView.hideLoading();
                    super.onError(code, message);
                    EventBus.getDefault().post(new LoginErrorEntity());
                }
            });

        }
    }

    private void handleData(@NonNull UserInfo userInfo) {
        String token = userInfo.getToken();
        // With an empty token nothing is stored or posted, so no SetSuccessEvent follows and the
        // page stays as it is once loading is hidden.
        if (!TextUtils.isEmpty(token)) {
            String ud = userInfo.getUd();
            String phone = userInfo.getPhone();
            // Token, ud and phone are stored using the current activity as context, under the
            // names token, ud and login_phone.
            SharePreferenceUtils.setValue(ActivityManager.INSTANCE.getCurrentActivity(), "token", token);
            SharePreferenceUtils.setValue(ActivityManager.INSTANCE.getCurrentActivity(), "ud", ud);
            SharePreferenceUtils.setValue(ActivityManager.INSTANCE.getCurrentActivity(), "login_phone", phone);
            User user = new User();
            user.setLoginPhone(phone);
            user.setUd(ud);
            user.setToken(token);
            // The User is posted sticky, so subscribers that register later still get it; it is
            // then handed to LoginCenter with the full UserInfo attached.
            EventBus.getDefault().postSticky(user);
            user.setUserInfo(userInfo);
            LoginCenter.INSTANCE.onLoginFinish(user);
            EventBus.getDefault().post(userInfo);
            EventBus.getDefault().post(new SetSuccessEvent());

            // An empty PushUtils.CID leads to push SDK initialization; a known CID is passed to
            // bindOrUNBind instead.
            if (TextUtils.isEmpty(PushUtils.CID)) {
                PushManager.getInstance().initialize(ActivityManager.INSTANCE.getCurrentActivity(), EaPushService.class);
            }
            else {
                PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
            }
        }

    }

    @Subscribe
    public void onEvent(SetSuccessEvent setSuccessEvent) {
        mView.hideLoading();
        // A registration success routes to MainActivity; a reset success routes to LoginActivity
        // and finishes the current screen.
        if (isRegister) {
            mView.showToast(getContext().getString(R.string.register_success));
            // 进入主页面
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(MainActivity.class
                                                                                                           .getName()).build();
            RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        }
        else {
            mView.showToast(getContext().getString(R.string.pwd_reset_success));
            // 返回登录页面
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(LoginActivity.class
                                                                                                           .getName()).build();
            // The context must be a BaseCommonActivity, since it is cast to one to finish the
            // screen after the jump.
            RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            ((BaseCommonActivity) getContext()).finish();
        }
    }

    @Subscribe
    public void onEvent(LoginErrorEntity loginErrorEntity) {
        // Posted by both failure branches of setPwd; hiding the loading indicator is the only
        // reaction.
        mView.hideLoading();
    }
}
