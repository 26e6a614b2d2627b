/*
 * Finishes a WeChat login. The shared WeChat API passes the auth result to onResp. A successful
 * code is exchanged at the WeChat OAuth endpoint for an access token and openid, and those are
 * posted to the backend login path. onSuccess then stores the returned user and token, or routes
 * to BindPhoneActivity with the returned authKey. A progress bar is shown when an intent arrives
 * and is dismissed on the exit paths, and the code field carries the auth code from onResp to
 * getAccessToken.
 */
package com.calrezo.eabuyer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.cyvirel.baseframework.network.api.model.action.InterceptAction;
import com.cyvirel.baseframework.network.api.volley.Request;
import com.cyvirel.baseframework.network.api.volley.Response;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.cyvirel.baseframework.network.api.volley.toolbox.StringRequest;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.Gson;
import com.calrezo.eabuyer.login.model.entities.WeChatEntity;
import com.calrezo.eabuyer.login.view.ui.BindPhoneActivity;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.http.interceptor.LoginRequestInterceptor;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler,HttpConnectionCallBack {

    /**
     * getAccessToken appends appid, secret, code and grant_type to this URL as query parameters.
     */
    private static final  String REQ_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    /**
     * Serves as both the request code and the tag of the backend call, so onSuccess can match the
     * reply to it.
     */
    private static final  int REQ_OAUTH = 1;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    /**
     * Backend path that requestLoginOrBindPhone posts to over HTTPS with the openid and access
     * token.
     */
    private  String Path_REQ_OAUTH ="/buyer/user/otherlogin4wap.do";
    /**
     * Auth code from the latest successful onResp; getAccessToken reads it.
     */
    private String code;
    /**
     * A new bar is created for each incoming intent, and the callbacks dismiss whichever one is
     * current.
     */
    private NetProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Logger.init();
        if(intent!=null){
            MyToast.show(this,"intent not null");
            mProgressBar = new NetProgressBar(this);
            mProgressBar.show();
          // The shared API parses the intent and calls back onReq or onResp on this activity.
          LocalInfoControlCenter.INSTANCES.getIwxapi().handleIntent(intent, this);
        }else{
            MyToast.show(this,"intent null");
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(intent!=null){
            MyToast.show(this,"intent not null");
            // Replaces the stored intent so later getIntent calls see this one rather than the
            // launch intent.
            setIntent(intent);
            mProgressBar = new NetProgressBar(this);
            mProgressBar.show();
          LocalInfoControlCenter.INSTANCES.getIwxapi().handleIntent(intent, this);
        }else{
            MyToast.show(this,"intent null");
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        MyToast.show(this,resp.toString());
        // Cancelling falls through into the denied case, so both cases dismiss the bar and finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消授权
                if(mProgressBar!=null){
                    mProgressBar.dismiss();
                }
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //拒绝授权
                if(mProgressBar!=null){
                    mProgressBar.dismiss();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A success that is not a SendAuth.Resp, or has an empty code, drops through to
                // dismiss and finish.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp r = (SendAuth.Resp) resp;
                    code = r.code;
                    if (!TextUtils.isEmpty(code)) {
                        getAccessToken();
                        // Leaves the switch with the progress bar still shown; the network
                        // callbacks dismiss it later.
                        break;
                    }
                }
                if(mProgressBar!=null){
                    mProgressBar.dismiss();
                }
                finish();
                break;
        // Other error codes dismiss the bar but leave the activity open.
        default:
            if(mProgressBar!=null){
                mProgressBar.dismiss();
            }
            break;
        }
    }


    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel model) {
        mProgressBar.dismiss();
        // A header state of 0 marks success. Any other state or request code only dismisses the
        // bar, and the activity stays open.
        if (requestCode == REQ_OAUTH && headerModel.getState()==0) {
            String token = obj.optString("token");
            String authKey=obj.optString("authKey");
            // Token and authKey are checked separately, so a reply carrying both logs the user in
            // and still opens the bind-phone screen.
            if (!TextUtils.isEmpty(token)) {
                String ud = obj.optString("ud");
                String phone = obj.optString("phone");
                UserInfo userInfo = JsonUtils.parseJson(obj.toString(), UserInfo.class);
                wrapUser(ud,token,phone,userInfo);
                // The same values are also written to shared preferences under the keys token, ud
                // and login_phone.
                SharePreferenceUtils.setValue(LocalInfoControlCenter.INSTANCES.getContext(), "token", token);
                SharePreferenceUtils.setValue(LocalInfoControlCenter.INSTANCES.getContext(), "ud", ud);
                SharePreferenceUtils.setValue(LocalInfoControlCenter.INSTANCES.getContext(), "login_phone", phone);
            }
            if(!TextUtils.isEmpty(authKey)){
                //跳转到绑定手机号码界面
                Bundle bundle=new Bundle();
                // The authKey reaches the bind-phone screen under the bundle key oauth_key, and
                // the router finds the target by its class name used as alias.
                bundle.putString("oauth_key",authKey);
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().paramBundle(bundle).alias(BindPhoneActivity.class.getName()).build();
                RootComponentJumping.INSTANCES.onJump(this, pageRouterRequest);
                finish();
            } else {
                finish();
            }

        }
    }

    /**
     * Builds the logged-in User from the reply fields and hands it to LoginCenter.onLoginFinish.
     */
    private void wrapUser(String ud, String token, String phone, UserInfo userInfo) {
        User user=new User();
        user.setLoginPhone(phone);
        user.setUd(ud);
        user.setToken(token);
        user.setUserInfo(userInfo);
        LoginCenter.INSTANCE.onLoginFinish(user);
    }

    /**
     * Backend request failed: the error is shown and the activity stays open.
     */
    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        mProgressBar.dismiss();
        VolleyErrorUtil.showError(this,error);
    }

    private void getAccessToken() {
        String code = this.code;
        // Code exchange: a GET to the WeChat OAuth endpoint with grant_type=authorization_code,
        // whose JSON reply is mapped onto WeChatEntity.
        StringRequest request = new StringRequest(Request.Method.GET, REQ_ACCESS_TOKEN + "?" +
                "appid=" + WECHAT_APP_ID + "&secret=" + WECHAT_SECRET + "&code=" + code + "&grant_type=authorization_code", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                Gson gson = new Gson();
                WeChatEntity wechat = gson.fromJson(s, WeChatEntity.class);
                String access_token = wechat.getAccessToken();
                String openId = wechat.getOpenId();
                wechat.getUnionId();
                    // The access token is sent in the authcode field, with type fixed at 1.
                    requestLoginOrBindPhone(access_token, openId, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgressBar.dismiss();
                VolleyErrorUtil.showError(WXEntryActivity.this, volleyError);
                finish();
            }
        });
      // Queued on the shared request queue; the listeners above run when it completes.
      NetWorkApiUntil.instance.getNetWorkApi().getRequestQueueManager().addRequest(request,this);
    }

    /**
     * Posts the WeChat identity to the backend. The reply reaches onSuccess or onFailure through
     * the HttpConnection built with this activity.
     */
    private void requestLoginOrBindPhone(String access_token, String openId, int type) {
        HttpRequestModel model = new HttpRequestModel(REQ_OAUTH);
        model.setRequestTag(REQ_OAUTH);
      HttpConnection mHttpConnection = new HttpConnection(WXEntryActivity.this,model);
        Map<String, String> params = new HashMap<>();
        params.put("authcode", access_token);
        params.put("openid", openId);
        params.put("type", String.valueOf(type));

        InterceptAction mInterceptAction = new InterceptAction();
         // LoginRequestInterceptor is the only interceptor set, wrapped in the CheckerAction
         // passed to the request.
         mInterceptAction.setPassInterceptors(new RequestInterceptor[]{new LoginRequestInterceptor(this)});
        CheckerAction checkerAction = new CheckerAction(mInterceptAction);
      mHttpConnection.request(REQ_OAUTH, Request.Method.POST, Path_REQ_OAUTH, params, Constant.REQUEST_TYPE.HTTPS, checkerAction);
    }
}
