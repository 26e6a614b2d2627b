/*
 * Finishes a phone-binding flow by letting the user choose a password. setPwd checks the two
 * entries, hashes the password with MD5 and sends it with the thk, oauth_key and invite_code
 * values that onAttachView read from the page bundle, so onAttachView must run first. On success
 * handleData stores the token, ud and phone, reports the login to LoginCenter and posts a User on
 * the EventBus; this presenter's onEvent(User) then hides the loading view and routes to
 * BindSuccessActivity. On failure a LoginErrorEntity is posted, and the other onEvent handler
 * hides the loading view.
 */
package com.calrezo.eabuyer.login.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.login.model.entities.LoginErrorEntity;
import com.calrezo.eabuyer.login.model.repository.BindPhoneSetPwdModel;
import com.calrezo.eabuyer.login.view.interfaces.SetPwdView;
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

public class BindPhoneSetPwdPresenter extends CommonEventBusPresenter<SetPwdView> {

    /**
     * Request values copied from the page bundle; inviteCode falls back to an empty string when
     * the bundle has none, while thk and authKey stay null if absent.
     */
    private String thk, authKey, inviteCode;

    @Override
    protected void onAttachView(SetPwdView view) {
        super.onAttachView(view);
        Bundle bundle = getBundle();
        thk = bundle.getString("thk");
        authKey = bundle.getString("oauth_key");
        inviteCode = bundle.getString("invite_code", "");
    }

    public void setPwd(String pwd, String pwdAgain) {
        // Checks run in order and stop at the first failure, each showing one dialog: empty, then
        // format via StringUtils.checkPwd, then mismatch; a null pwd would throw
        // NullPointerException here.
        if (pwd.length() == 0) {
            mView.showDialog(getContext().getString(R.string.error_null_pwd));
            return;
        }
        if (!StringUtils.checkPwd(pwd)) {
            mView.showDialog(getContext().getString(R.string.error_format_pwd));
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            mView.showDialog(getContext().getString(R.string.error_same_pwd));
            return;
        }
        // Only the hashed pwd goes into the request; the hashed pwdAgain is computed but not sent.
        pwd = StringUtils.MD5(pwd);
        pwdAgain = StringUtils.MD5(pwdAgain);
        BindPhoneSetPwdModel setPwdModel = new BindPhoneSetPwdModel();
        // Hidden again in onNext or onError, and once more by the LoginErrorEntity handler on
        // failure.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("thk", thk);
        params.put("pwd", pwd);
        params.put("authkey", authKey);
        params.put("invitecode", inviteCode);
        // The request keys are thk, pwd, authkey and invitecode; the key authkey differs from the
        // bundle key oauth_key it was read from.
        setPwdModel.setBindPhonePassWord(params)
                .compose(new BuyerCommonTransformer<UserInfo>(mView))
                .subscribe(new BuyerCommonSubscriber<UserInfo>(mView) {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        // Hidden before handleData because an empty token makes handleData return
                        // without posting the User that would otherwise lead to onEvent(User).
                        mView.hideLoading();
                        handleData(userInfo);
                    }

                    @Override
                    public void onError(int i, String s) {
                        mView.hideLoading();
                        super.onError(i, s);
                        // This post reaches this presenter's own onEvent(LoginErrorEntity) as well
                        // as any other subscriber on the default bus.
                        EventBus.getDefault().post(new LoginErrorEntity());
                    }
                });
    }

    /**
     * An empty token ends handling with nothing stored and no event posted; otherwise token, ud
     * and phone go both to shared preferences and into a new User.
     */
    private void handleData(@NonNull UserInfo userInfo) {
        String token = userInfo.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String ud = userInfo.getUd();
        String phone = userInfo.getPhone();
        SharePreferenceUtils.setValue(getContext(), "token", token);
        SharePreferenceUtils.setValue(getContext(), "ud", ud);
        SharePreferenceUtils.setValue(getContext(), "login_phone", phone);

        User user = new User();
        user.setToken(token);
        user.setUserInfo(userInfo);
        user.setUd(ud);
        user.setLoginPhone(phone);

        // LoginCenter is told before the User is posted, so its finish handling runs before
        // onEvent(User) triggers the route to BindSuccessActivity.
        LoginCenter.INSTANCE.onLoginFinish(user);

        EventBus.getDefault().post(user);

        // With no PushUtils.CID yet the push SDK is initialised again with EaPushService;
        // otherwise the existing CID is passed to bindOrUNBind with "1".
        if (TextUtils.isEmpty(PushUtils.CID)) {
            //如果没有获取到cid重新初始化
            PushManager.getInstance().initialize(LocalInfoControlCenter.INSTANCES.getContext(), EaPushService.class);
        } else {
            //绑定UD，注册Push token
            PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
        }
    }

    /**
     * Runs for every User posted on the default EventBus while this presenter is subscribed,
     * including the one from handleData.
     */
    @Subscribe
    public void onEvent(User user) {
        mView.hideLoading();
        forwardBindSuccess();
    }

    /**
     * The route carries no parameters, so BindSuccessActivity gets none of this page's bundle.
     */
    private void forwardBindSuccess() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(BindSuccessActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * On the failure path onError has already hidden the loading view, so this is a second hide.
     */
    @Subscribe
    public void onEvent(LoginErrorEntity errorEntity) {
        mView.hideLoading();
    }
}
