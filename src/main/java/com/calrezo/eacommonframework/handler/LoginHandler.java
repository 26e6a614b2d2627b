/*
 * Handles the page's login and logout requests. "userLogin" starts the shared LoginCenter flow and
 * later reports back by calling the JavaScript function named in params.name through the
 * WebViewPresenter in BridgeHandlerParam. It sends the token on success and an empty token on
 * cancel. "userLogout" navigates to the main screen's first tab, then clears login state, the
 * stored token and the push binding. The bridge callback passed to handle is not used, because
 * replies go through the presenter.
 */
package com.calrezo.eacommonframework.handler;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.login.interfaces.OnLoginCancelListener;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;
import com.calrezo.eacommonframework.push.untils.PushUtils;

public class LoginHandler implements BridgeHandler {


    /**
     * handler名称
     */
    public static final String HANDLER_NAME = "loginHandler";
    /**
     * Bundle key for the main-screen tab index; logout puts 0 here.
     */
    public static final String JUMP_MAIN_TAB = "jump.main.tab";

    /**
     * bridgeHandlerParam
     */
    private BridgeHandlerParam bridgeHandlerParam;

    public LoginHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.bridgeHandlerParam = bridgeHandlerParam;
    }


    @Override
    public void handle(String data, CallBackFunction function) {
        //拿到当前activity
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();

        //初始化返回参数的一个实体类
        BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);

        //获取相对应的处理函数
        String action = bridgeHandlerParserModel.getApiName();
        if (action.equals("userLogin")) {
            // name is captured as final so both asynchronous listeners can reply to the same page
            // function after handle has returned.
            final String name = bridgeHandlerParserModel.getParamsObj().getString("name");
            LoginCenter.INSTANCE.forwardWithLogin(activity, new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    String token = user.getToken();
                    JSONObject json = new JSONObject();
                    json.put("token", token);
                    JSONObject jsonObject = BridgeHandlerParser.parseParam(json);
                    bridgeHandlerParam.getWebViewPresenter().send(jsonObject, name);
                }
            });
            // Registering a cancel listener alongside the finish listener means the page gets an
            // answer in both outcomes, {"token": ""} when the user backs out.
            LoginCenter.INSTANCE.setLoginCancelListener(new OnLoginCancelListener() {
                @Override
                public void onLoginCancel() {
                    JSONObject json = new JSONObject();
                    json.put("token", "");
                    JSONObject jsonObject = BridgeHandlerParser.parseParam(json);
                    bridgeHandlerParam.getWebViewPresenter().send(jsonObject, name);
                }
            });
        } else if (action.equals("userLogout")) {
            // The target activity is named by a class-name string and opened through the router
            // with a PageRouterRequest.
            String mainActivity = "com.calrezo.eabuyer.main.view.ui.activity.MainActivity";
            Bundle bundle = new Bundle();
            bundle.putInt(JUMP_MAIN_TAB, 0);
            PageRouterRequest mPageRouterRequest = new PageRouterRequest("EABA", mainActivity, bundle);
            RootComponentJumping.INSTANCES.onJump(activity, mPageRouterRequest);
            // The token is cleared in two places, LocalInfoControlCenter and the "token"
            // preference that AppInfoHandler reads. Both are reset so a later getUserInfo call
            // does not return the old token.
            LoginCenter.INSTANCE.logout();
            LocalInfoControlCenter.INSTANCES.setToken("");
            SharePreferenceUtils.setValue(activity, "token", "");
            PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "2");
        }

    }
}
