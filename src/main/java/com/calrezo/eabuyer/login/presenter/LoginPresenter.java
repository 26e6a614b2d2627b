/*
 * Handles phone-and-password login, the WeChat login request and navigation away from the login
 * screen. onCreate builds the LoginModel and onAttachView registers with the EventBus and reads
 * the bundle's reason and login_finish_listener, so both must have run before login is called. A
 * successful login stores the token, ud and phone, then wrapUser posts a User, tells LoginCenter
 * and refreshes ScContentProvider; onEvent(User) answers by closing the keyboard and finishing the
 * activity. A failed login posts LoginErrorEntity, which onEvent(LoginErrorEntity) turns into the
 * view's error callback, and onDetachView unregisters from the bus.
 */
package com.calrezo.eabuyer.login.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.mvp.base.MvpBaseActivity;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.repository.LoginModel;
import com.calrezo.eabuyer.login.view.interfaces.LoginView;
import com.calrezo.eabuyer.login.view.ui.GetBackPwdActivity;
import com.calrezo.eabuyer.login.view.ui.RegisterActivity;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.annotations.NonNull;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于控制用户登录字段信息
 */
public class LoginPresenter extends BuyerCommonPresenter<LoginView> {

    private LoginModel loginModel;
    private String reason;
    private boolean hasReason;
    /**
     * Only set when reason is "tokenInvalidity"; for any other reason it stays null.
     */
    private String forwardTarget;
    /**
     * Read from the bundle as a Serializable; null when the bundle has no login_finish_listener.
     */
    private LoginFinishListener loginFinishListener;

    @Override
    protected void onAttachView(LoginView view) {
        super.onAttachView(view);
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        reason = bundle.getString("reason");
        parseReason();
        loginFinishListener = (LoginFinishListener) bundle.getSerializable("login_finish_listener");
    }

    /**
     * Any non-empty reason sets hasReason, but only "tokenInvalidity" picks a target: reason "x"
     * leaves hasReason true and forwardTarget null.
     */
    private void parseReason() {
        if (TextUtils.isEmpty(reason)) {
            hasReason = false;
        } else {
            hasReason = true;
            if (reason.equals("tokenInvalidity")) {
                forwardTarget = "com.calrezo.eabuyer.main.view.ui.activity.MainActivity";
            }
        }
    }

    public boolean isHasReason() {
        return hasReason;
    }

    /**
     * Passes the whole incoming bundle on to forwardTarget; with a reason other than
     * tokenInvalidity the alias given to the builder is null.
     */
    public void forwardWithReason() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(getBundle())
                .alias(forwardTarget)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void login(final String phone, final String pwd) {
        // Checks run in order (empty phone, empty password, phone format via isMobileNO) and each
        // stops with a toast; the password is sent only as its MD5 hash.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showToast("密码不能为空");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            mView.showToast(getContext().getString(R.string.wrong_phone_format));
            return;
        }
        mView.showLoading();
        loginModel.login(phone, StringUtils.MD5(pwd))
                .compose(new BuyerCommonTransformer<UserInfo>(mView))
                .subscribe(new BuyerCommonSubscriber<UserInfo>(mView) {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        // An empty token ends handling here; no User or error event is posted from
                        // this path.
                        String token = userInfo.getToken();
                        if (TextUtils.isEmpty(token)) {
                            return;
                        }
                        String ud = userInfo.getUd();
                        String phone = userInfo.getPhone();
                        // The token is also set on LocalInfoControlCenter here, which the
                        // bind-phone flow does not do.
                        LocalInfoControlCenter.INSTANCES.setToken(token);
                        SharePreferenceUtils.setValue(getContext(), "token", token);
                        SharePreferenceUtils.setValue(getContext(), "ud", ud);
                        SharePreferenceUtils.setValue(getContext(), "login_phone", phone);

                        wrapUser(token, ud, phone, userInfo);

                        // With no PushUtils.CID the push SDK is initialised again, using the
                        // current activity as its context; otherwise the CID is passed to
                        // bindOrUNBind with "1".
                        if (TextUtils.isEmpty(PushUtils.CID)) {
                            //如果没有获取到cid重新初始化
                            PushManager.getInstance().initialize(ActivityManager.INSTANCE.getCurrentActivity(), EaPushService.class);
                        } else {
                            //绑定UD，注册Push token
                            PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The loading view is hidden here and again by onEvent(LoginErrorEntity),
                        // which also calls onLoginError.
                        super.onError(i, s);
                        mView.hideLoading();
                        EventBus.getDefault().post(new LoginErrorEntity());
                    }
                });
    }

    private void wrapUser(String token, String ud, String phone, UserInfo userInfo) {
        User user = new User();
        user.setLoginPhone(phone);
        user.setUd(ud);
        user.setToken(token);
        user.setUserInfo(userInfo);

        // With EventBus's default POSTING thread mode the @Subscribe handlers run inside this
        // post, so onEvent(User) finishes the activity before LoginCenter hears of the login and
        // before the cart refresh.
        EventBus.getDefault().post(user);

        LoginCenter.INSTANCE.onLoginFinish(user);

        ScContentProvider.INSTANCE.refresh();
    }

    public void forwardRegister(String phone) {
        // Adds phone to the bundle from getBundle, so incoming values such as reason travel to
        // RegisterActivity with it.
        Bundle bundle = getBundle();
        bundle.putString("phone", phone);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(RegisterActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void forwardGetBackPwd(String phone) {
        // A fresh bundle, unlike forwardRegister, so only phone reaches GetBackPwdActivity.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .alias(GetBackPwdActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * Casts the context to MvpBaseActivity; a context of another type would throw
     * ClassCastException.
     */
    private void forwardHome() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(MainActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        ((MvpBaseActivity) getContext()).finish();
    }

    /**
     * Runs for every User posted on the default bus while registered, including Users posted by
     * other presenters, and finishes the activity cast from the context.
     */
    @Subscribe
    public void onEvent(User user) {
        mView.hideLoading();
        mView.closeKeyboard();
        ((BaseCommonActivity) getContext()).finish();
    }

    @Subscribe
    public void onEvent(LoginErrorEntity loginErrorEntity) {
        mView.hideLoading();
        mView.onLoginError();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Created here rather than in onAttachView; login dereferences it, so calling login before
        // onCreate throws NullPointerException.
        loginModel = new LoginModel();
    }

    /**
     * 微信登录
     */
    public void doWeChatLogin() {
        // The request asks for the snsapi_userinfo scope, and its state is the current time in
        // milliseconds, so requests made in different milliseconds carry different values.
        if (isWXAppInstalledAndSupported()) {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "" + new Date().getTime();
            LocalInfoControlCenter.INSTANCES.getIwxapi().sendReq(req);
        } else {
            mView.showToast("未安装微信或者微信版本过低");
        }
    }

    /**
     * 判断app是否安装和当前app是否支持
     */
    private static boolean isWXAppInstalledAndSupported() {
        // Both checks use the IWXAPI held by LocalInfoControlCenter; the installed WeChat must
        // report an API level of at least the SDK's MIN_SDK_INT.
        return LocalInfoControlCenter.INSTANCES.getIwxapi().isWXAppInstalled() && LocalInfoControlCenter.INSTANCES.getIwxapi().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT;
    }

    public void cancelLogin() {
        LoginCenter.INSTANCE.cancelLogin();
    }

    @Override
    protected void onDetachView() {
        // Matches the register call in onAttachView; without it the bus keeps delivering User and
        // LoginErrorEntity events to a detached presenter, and a later register of the same object
        // would throw EventBusException.
        EventBus.getDefault().unregister(this);
        super.onDetachView();
    }
}
