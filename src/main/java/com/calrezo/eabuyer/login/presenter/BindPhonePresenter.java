/*
 * Drives phone binding with an OAuth key passed in the bundle. getCode validates the number and
 * requests an SMS code. The returned KeyEntity reaches onEvent(KeyEntity) over EventBus, which
 * stores its key and starts a 60-second countdown, and testCode then submits key, auth key, phone
 * and code. The binding reply's bindStatus either completes the login and opens the bind-success
 * page, or forwards the thk value to the set-password page; both outcomes are again routed through
 * EventBus events handled in this class. onAttachView must run first, because it creates the code
 * model and reads the auth key.
 */
package com.calrezo.eabuyer.login.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ea.net.exception.ServerException;
import com.ea.net.response.IResponse;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.identifycode.IdentifyCodeSubscriber;
import com.calrezo.eabuyer.login.Constants;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.event.AlreadyBindPhoneEvent;
import com.calrezo.eabuyer.login.model.event.BindPhoneSetPwdEvent;
import com.calrezo.eabuyer.login.model.repository.BindPhoneModel;
import com.calrezo.eabuyer.login.model.repository.GetCodeModel;
import com.calrezo.eabuyer.login.model.repository.LoginModel;
import com.calrezo.eabuyer.login.view.interfaces.GetCodeView;
import com.calrezo.eabuyer.login.view.ui.BindSuccessActivity;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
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

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 处理绑定手机逻辑
 */

public class BindPhonePresenter extends CommonEventBusPresenter<GetCodeView> {
    /**
     * Bundle keys: OAUTH_KEY is read on attach and passed to the set-password page together with
     * THK.
     */
    public static final String OAUTH_KEY = "oauth_key";
    public static final String THK = "thk";
    private String authKey;//三方授权登录码
    private GetCodeModel getCodeModel;
    private String phone;
    /**
     * Set only in onEvent(KeyEntity); testCode refuses to proceed while it is empty, so a code
     * must be requested first.
     */
    private String key;
    /**
     * Seconds left in the countdown; it drops by one each tick and is reset to CAPTCHA_TIME when
     * it reaches zero.
     */
    private int time = Constants.CAPTCHA_TIME;//获取验证码的时长

    @Override
    protected void onAttachView(GetCodeView view) {
        super.onAttachView(view);
        this.mView = view;
        // If the bundle has no OAUTH_KEY entry, authKey is null, and testCode then sends null as
        // the authkey parameter.
        authKey = getBundle().getString(OAUTH_KEY);
        getCodeModel = new GetCodeModel();
    }

    //发起请求获取验证码
    public void getCode(final String phone) {
        // The phone is stored before validation so that handleData(KeyEntity) can later persist
        // the same number.
        this.phone = phone;
        if (TextUtils.isEmpty(phone)) {
            mView.showDialog("手机号不能为空");
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            mView.showDialog(getContext().getString(R.string.wrong_phone_format));
            return;
        }
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        getCodeModel.getVerificationCode(params)
                .compose(new BuyerCommonTransformer<KeyEntity>(mView))
                .subscribe(new IdentifyCodeSubscriber(mView, (Activity) mView, phone) {

                    @Override
                    public void onNext(@NonNull final KeyEntity data) {
                        BindPhonePresenter.this.mView.hideLoading();
                        if (BindPhonePresenter.this.mView != null) {
                            BindPhonePresenter.this.mView.getSMSCodeSuccess();
                        }
                        BindPhonePresenter.this.handleData(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        BindPhonePresenter.this.mView.hideLoading();
                        // Errors normally end with a posted LoginErrorEntity that hides the
                        // loading indicator, but two server codes are handled differently: for
                        // 3820112 the response content is still taken as a KeyEntity and processed
                        // as if a code had been sent, and for 3800011 the method returns without
                        // posting anything.
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            IResponse response = serverException.getResponse();
                            if (response != null) {
                                if (response.getCode() == 3820112) {
                                    KeyEntity data = (KeyEntity) response.getContent();
                                    BindPhonePresenter.this.handleData(data);
                                    return;
                                } else if (response.getCode() == 3800011) {
                                    return;
                                }
                            }
                        }
                        EventBus.getDefault().post(new LoginErrorEntity());
                    }
                });
    }

    /**
     * Stores the key and phone under this class's runtime name plus the Key suffix, for example
     * com.calrezo.eabuyer.login.presenter.BindPhonePresenterkey, then posts the KeyEntity so that
     * onEvent(KeyEntity) records the key and starts the countdown.
     */
    private void handleData(@NonNull KeyEntity data) {
        //获取到Key
        String mKey = data.getKey();
        SharePreferenceUtils.setValue(getContext(), this.getClass().getName() + Constants.Key.KEY, mKey);
        SharePreferenceUtils.setValue(getContext(), this.getClass().getName() + Constants.Key.PHONE, phone);
        EventBus.getDefault().post(data);
    }

    //验证验证码
    public void testCode(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            mView.showDialog(getContext().getString(R.string.please_input_your_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDialog(getContext().getString(R.string.please_input_code));
            return;
        }
        // key exists only after a successful getCode, so binding is blocked until a code has been
        // requested.
        if (TextUtils.isEmpty(key)) {
            mView.showDialog(getContext().getString(R.string.please_get_code));
            return;
        }

        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("authkey", authKey);
        params.put("phone", phone);
        params.put("smscode", code);
        new BindPhoneModel().bindingPhone(params)
                .compose(new BuyerCommonTransformer<UserInfo>(mView))
                .subscribe(new BuyerCommonSubscriber<UserInfo>(mView) {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        BindPhonePresenter.this.mView.hideLoading();
                        // Overload resolution picks handleData(UserInfo), which branches on
                        // bindStatus.
                        BindPhonePresenter.this.handleData(userInfo);
                    }

                    @Override
                    public void onError(int code, String message) {
                        BindPhonePresenter.this.mView.hideLoading();
                        super.onError(code, message);
                        // The posted LoginErrorEntity reaches onEvent(LoginErrorEntity), which
                        // hides loading once more.
                        EventBus.getDefault().post(new LoginErrorEntity());
                    }
                });
    }

    //根据绑定手机接口返回的待绑定状态进行跳转
    private void handleData(@NonNull UserInfo userInfo) {
        // bindStatus "1" needs a token and completes the login; "0" needs a thk and leads to the
        // set-password page. Any other value, or a missing token or thk, ends here with no
        // navigation.
        String bindStatus = userInfo.getBindStatus();
        if (TextUtils.isEmpty(bindStatus)) {
            return;
        }
        if (bindStatus.equals("1")) {//已绑定，跳至绑定成功页面
            String token = userInfo.getToken();
            if (TextUtils.isEmpty(token)) return;
            String ud = userInfo.getUd();
            // The token is kept both in memory and in preferences under LoginModel's key names, so
            // both stores hold the same session.
            LocalInfoControlCenter.INSTANCES.setToken(token);
            String phone = userInfo.getPhone();
            SharePreferenceUtils.setValue(getContext(), LoginModel.TOKEN, token);
            SharePreferenceUtils.setValue(getContext(), LoginModel.UD, ud);
            SharePreferenceUtils.setValue(getContext(), LoginModel.LOGIN_PHONE, phone);
            User user = new User();
            user.setToken(token);
            user.setLoginPhone(phone);
            user.setUd(ud);
            user.setUserInfo(userInfo);
            // LoginCenter is informed first; then the User and AlreadyBindPhoneEvent are posted,
            // and the latter triggers forwardBindSuccess.
            LoginCenter.INSTANCE.onLoginFinish(user);
            EventBus.getDefault().post(user);
            EventBus.getDefault().post(new AlreadyBindPhoneEvent());
            // Without a push client id, the push SDK is initialised with EaPushService; with one,
            // bindOrUNBind is called with that id and "1".
            if (TextUtils.isEmpty(PushUtils.CID)) {
                PushManager.getInstance().initialize(LocalInfoControlCenter.INSTANCES.getContext(), EaPushService.class);
            } else {
                PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
            }
        } else if (bindStatus.equals("0")) {
            String thk = userInfo.getThk();
            if (TextUtils.isEmpty(thk)) return;
            EventBus.getDefault().post(new BindPhoneSetPwdEvent(thk));
        }
    }

    /**
     * Stores the key that testCode needs and starts the countdown on mHandler.
     */
    @Subscribe
    public void onEvent(KeyEntity keyEntity) {
        mView.hideLoading();
        key = keyEntity.getKey();
        mHandler.post(runnable);//开始倒计时
    }

    @Subscribe
    public void onEvent(LoginErrorEntity loginErrorEntity) {
        mView.hideLoading();
    }

    @Subscribe
    public void onEvent(AlreadyBindPhoneEvent event) {
        mView.hideLoading();
        forwardBindSuccess();
    }

    /**
     * Passes thk and the auth key to the view so the set-password page has both values.
     */
    @Subscribe
    public void onEvent(BindPhoneSetPwdEvent event) {
        mView.hideLoading();
        String thk = event.getThk();
        Bundle bundle = new Bundle();
        bundle.putString(THK, thk);
        bundle.putString(OAUTH_KEY, authKey);
        mView.forwardSetPwd(bundle);
    }

    /**
     * Navigation goes through the router by alias, using BindSuccessActivity's class name as the
     * alias.
     */
    private void forwardBindSuccess() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .alias(BindSuccessActivity.class.getName())
                .build();

        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    //倒计时任务
    protected Handler mHandler = new Handler();
    /**
     * Trace: time 60 shows 60 with false and drops to 59, then repeats every 1000 ms. The tick
     * that shows 1 drops time to 0, which resets it to 60, shows the retry text with true and
     * stops instead of rescheduling.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mView.countDown(getContext().getString(R.string.after_seconds_get_code_again, String.valueOf(time)), false);
            time--;
            if (time == 0) {
                time = Constants.CAPTCHA_TIME;
                mView.countDown(getContext().getString(R.string.get_code_again), true);
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Stops the countdown without resetting time, so a later start resumes from the seconds that
     * were left.
     */
    public void unRegisterRunnable() {
        mView.hideLoading();
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onDetachView() {
        // Callbacks are removed before detaching because the runnable uses mView and getContext on
        // every tick.
        mHandler.removeCallbacks(runnable);
        super.onDetachView();
    }
}
