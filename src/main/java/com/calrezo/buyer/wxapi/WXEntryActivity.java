/*
 * Receives WeChat SDK callbacks and turns a successful authorization into an app login. onResp
 * keeps the authorization code, and getAccessToken exchanges it at WeChat's OAuth endpoint.
 * requestLoginOrBindPhone then sends the resulting token and open id to the app server, and
 * handleData either stores the login or routes to phone binding. The activity also acts as an
 * RxLifecycle provider, backed by a subject that receives CREATE and DESTROY. It is also the
 * BuyerCommonView handed to the request transformers and subscribers.
 */
package com.calrezo.buyer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ea.net.transformer.DefaultTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.Gson;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.login.model.entities.WeChatEntity;
import com.calrezo.eabuyer.login.view.ui.BindPhoneActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.push.EaPushService;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler, LifecycleProvider<ActivityEvent>, BuyerCommonView {
    private NetProgressBar mProgressBar;
    /**
     * Authorization code from the last successful auth response. getAccessToken reads it to build
     * the token URL.
     */
    private String code;
    private String Path_REQ_OAUTH = "/buyer/user/otherlogin4wap.do";
    private static final String REQ_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent as the type parameter of the server login, where it becomes the string "1".
     */
    private static final int REQ_OAUTH = 0x01;
    /**
     * Receives only CREATE and DESTROY. As a BehaviorSubject it replays the latest event to late
     * subscribers.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        Intent intent = getIntent();
        if (intent != null) {
            // handleIntent dispatches the WeChat payload to onReq or onResp on this activity.
            BuyerApplication.iwxapi.handleIntent(intent, this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent keeps getIntent, which setResult uses, in step with the
            // latest callback.
            setIntent(intent);
            BuyerApplication.iwxapi.handleIntent(intent, this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        //微信App发送的请求
    }

    @Override
    public void onResp(BaseResp resp) {
        //微信App返回结果
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an auth response with a non-empty code keeps the activity open for the
                // token exchange, because the break skips the finish below. Every other successful
                // response finishes at once.
                if (resp instanceof SendAuth.Resp){
                    //授权成功
                    SendAuth.Resp r = (SendAuth.Resp)resp;
                    code = r.code;
                    if (!TextUtils.isEmpty(code)) {
                        getAccessToken();
                        break;
                    }
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //拒绝授权
                if (mProgressBar != null) {
                    mProgressBar.dismiss();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消授权
                if (mProgressBar != null) {
                    mProgressBar.dismiss();
                }
                finish();
                break;
            default:
                //其它失败
                if (mProgressBar != null) {
                    mProgressBar.dismiss();
                }
                finish();
                break;
        }
    }

    public void getAccessToken() {
        // Authorization-code grant: appid, secret and the stored code are joined into the query
        // string, and grant_type is fixed to authorization_code.
        String url = REQ_ACCESS_TOKEN + "?appid=" + WECHAT_APP_ID + "&secret=" + WECHAT_SECRET +
                "&code=" + code + "&grant_type=authorization_code";
        RetrofitSingleton.getInstance().getHttpApiService()
                .getAccessToken(url)
                .compose(new SchedulerTransformer<String>())
                .compose(new BuyerCommonTransformer<String>(this))
                .subscribe(new BuyerCommonSubscriber<String>(this) {
                    @Override
                    public void onNext(@NonNull String response) {
                        Gson gson = new Gson();
                        // Parses the raw response string with Gson. The access token and open id
                        // feed the server login call.
                        WeChatEntity wechat = gson.fromJson(response, WeChatEntity.class);
                        String accessToken = wechat.getAccessToken();
                        String openId = wechat.getOpenId();
                        wechat.getUnionId();
                        requestLoginOrBindPhone(accessToken, openId, REQ_OAUTH);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }

    /**
     * Posts authcode (the WeChat access token), openid and type over the HTTPS service. handleData
     * then decides between login and phone binding based on the server reply.
     */
    public void requestLoginOrBindPhone(String accessToken, String openId, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authcode", accessToken);
        params.put("openid", openId);
        params.put("type", String.valueOf(type));
        RetrofitSingleton.getInstance().getHttpsApiService().thirdLogin(params)
                .compose(new DefaultTransformer<UserInfo>())
                .compose(new BuyerCommonTransformer<UserInfo>(this))
                .subscribe(new BuyerCommonSubscriber<UserInfo>(this) {

                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        handleData(userInfo);
                    }
                });
    }

    /**
     * Makes two independent checks. A non-empty token logs the user in, and a non-empty authKey
     * opens phone binding with it as oauth_key. A reply with both does both. A reply with neither
     * leaves the activity open.
     */
    private void handleData(@NonNull UserInfo userInfo) {
        String token = userInfo.getToken();
        String authKey = userInfo.getAuthKey();
        if (!TextUtils.isEmpty(token)) {//登录
            String ud = userInfo.getUd();
            String phone = userInfo.getPhone();
            wrapUser(ud, token, phone, userInfo);
            // Token, ud and phone are also saved to shared preferences under the keys token, ud
            // and login_phone.
            SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "token", token);
            SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "ud", ud);
            SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "login_phone", phone);
            // With no push client id, the push SDK is initialized. With one, that id is passed to
            // bindOrUNBind with the argument "1".
            if (TextUtils.isEmpty(PushUtils.CID)) {
                // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
                PushManager.getInstance().initialize(AppInstanceUtils.INSTANCE.getApplicationContext(), EaPushService.class);
            } else {
                PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "1");
            }
            finish();
        }
        if (!TextUtils.isEmpty(authKey)) {
            Bundle bundle = new Bundle();
            bundle.putString("oauth_key", authKey);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .paramBundle(bundle)
                    .alias(BindPhoneActivity.class.getName())
                    .build();
            RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
            finish();
        }
    }
    /**
     * Builds the session User, hands it to LoginCenter and posts it on the default EventBus for
     * any subscribers.
     */
    private void wrapUser(String ud, String token, String phone, UserInfo userInfo) {
        User user = new User();
        user.setLoginPhone(phone);
        user.setUd(ud);
        user.setToken(token);
        user.setUserInfo(userInfo);
        LoginCenter.INSTANCE.onLoginFinish(user);
        EventBus.getDefault().post(user);
    }

    @Override
    public void showToast(String content) {
        MyToast.show(this, content);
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
    public void showNormalDialog(String content) {
        // One-button dialog showing only the message text, with the other arguments null.
        CommonCustomDialog.showDialogWithOneButton(this, null, content, null, null);
    }

    @Override
    public void loading(boolean isLoading) {

    }

    @Override
    public void back() {
        finish();
    }

    /**
     * Each forward variant builds a router request from the alias, an optional bundle and an
     * optional request code, then jumps from this activity.
     */
    @Override
    public void forward(String alias) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(alias).build();
        RootComponentJumping.INSTANCES.onJump(WXEntryActivity.this, pageRouterRequest);
    }

    @Override
    public void forward(String alias, Bundle bundle) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().paramBundle(bundle).alias(alias).build();
        RootComponentJumping.INSTANCES.onJump(WXEntryActivity.this, pageRouterRequest);
    }

    @Override
    public void forwardForResult(String alias, Bundle bundle, int requestCode) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .paramBundle(bundle)
                .requestCode(requestCode)
                .alias(alias)
                .build();
        RootComponentJumping.INSTANCES.onJump(WXEntryActivity.this, pageRouterRequest);
    }

    @Override
    public void setResult(int resultCode, Bundle bundle) {
        // Merges the bundle's extras into the current intent and returns that intent as the result
        // data.
        Intent intent = this.getIntent();
        intent.putExtras(bundle);
        super.setResult(resultCode, intent);
    }

    @CheckResult
    @android.support.annotation.NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push lifecycle events into the
        // subject.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @android.support.annotation.NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@android.support.annotation.NonNull ActivityEvent event) {
        // Ends the stream when the subject emits the given event. Only CREATE and DESTROY are ever
        // emitted here.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @android.support.annotation.NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Maps the latest event to its closing counterpart, so a stream bound after CREATE ends at
        // DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
