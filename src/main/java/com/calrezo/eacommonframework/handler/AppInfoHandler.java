/*
 * Answers the page's "getUserInfo" bridge call with a JSON object of login and app details, read
 * from shared preferences, the version helpers and the logged-in user. handle parses the raw
 * message with BridgeHandlerParser and dispatches by api name. Any other name, or a null one,
 * returns without calling the callback. The activity passed to the constructor is the context for
 * the preference and version lookups.
 */
package com.calrezo.eacommonframework.handler;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.jsbridge.bean.JSCallbackBean;
import com.cyvirel.baseframework.jsbridge.handler.DefaultHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

/**
 * 获取app基本信息
 */
public class AppInfoHandler extends DefaultHandler {
    public static final String HANDLER_NAME = "appinfoHandler";
    //获取用户登陆信息
    private static final String GET_USER_INFO = "getUserInfo";

    private Activity mActivity;

    public AppInfoHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
        String apiName = bridgeHandlerParserModel.getApiName();
        JSONObject paramsObj = bridgeHandlerParserModel.getParamsObj();
        // A null api name would make the string switch throw, so it is checked first.
        if (apiName != null) {
            switch (apiName) {
                case GET_USER_INFO://获取用户信息
                    getUserInfo(paramsObj, callBackFunction);
                    break;
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(JSONObject paramsObj, CallBackFunction callBackFunction) {
        JSCallbackBean jsCallbackBean = new JSCallbackBean();
        JSONObject jsonObject = new JSONObject();
        // This "token" preference key is the same one LoginHandler sets to "" on logout, so after
        // logout this reply carries an empty token.
        String token = SharePreferenceUtils.getString(mActivity, "token");
        jsonObject.put("token", token);
        // appname is a fixed prefix joined by an underscore to the version name from Platform; for
        // example, version "1.2.0" yields the prefix followed by "_1.2.0".
        String appname = "EAYWD_BUYER_ANDROID" + "_" + Platform.getVersionName(mActivity);
        jsonObject.put("appname", appname);
        String versionName = String.valueOf(LocalInfoControlCenter.INSTANCES.getVersionName());
        jsonObject.put("version", versionName);
        String phone = SharePreferenceUtils.getString(mActivity, "login_phone");
        jsonObject.put("phone", phone);
        User user = LoginCenter.INSTANCE.getUser();
        // The "name" key is added only when both a user and its UserInfo exist; otherwise the
        // reply has no name field at all.
        if (user != null) {
            UserInfo userInfo = user.getUserInfo();
            if (userInfo != null) {
                String name = userInfo.getNickName();
                jsonObject.put("name", name);
            }
        }
        jsCallbackBean.data = jsonObject;
        // The reply wraps the object in a JSCallbackBean's data field and serialises the whole
        // bean with fastjson.
        callBackFunction.onCallBack(JSON.toJSONString(jsCallbackBean));
    }
}
