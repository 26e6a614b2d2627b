/*
 * Maps every stream failure to an integer code and turns that code into feedback for the user.
 * onError(Throwable) sorts the exception into the server's own code or a fixed negative code.
 * onError(int, String) toasts fixed messages, sends the listed codes to a login route while
 * clearing login state, and then lets the third character of the code choose a toast or a dialog
 * for the message. With a BuyerCommonView every message goes through that view; with the no-arg
 * constructor the field stays null, and the current Activity and application toasts are used
 * instead.
 */
package com.calrezo.eacommonframework.http.rx;

import android.app.Activity;
import android.net.ParseException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.MalformedJsonException;

import com.ea.net.exception.EmptyException;
import com.ea.net.exception.ServerException;
import com.ea.net.response.EADefaultSubscriber;
import com.ea.net.response.IResponse;
import com.ea.net.utils.LogUtils;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.JsonSyntaxException;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.exception.NoConnectionException;
import com.calrezo.eacommonframework.push.untils.PushUtils;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class BuyerDefaultSubscriber<T> extends EADefaultSubscriber<T> {

    private static final int ERROR_HTTP = -10006;
    /**
     * Null when the no-arg constructor is used; each helper checks it and falls back to global app
     * state.
     */
    protected BuyerCommonView mvpCommonView;


    public BuyerDefaultSubscriber() {
    }

    public BuyerDefaultSubscriber(@NonNull BuyerCommonView mvpCommonView) {
        this.mvpCommonView = mvpCommonView;
    }


    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        // A null throwable becomes -10000, which has no case in the switch and has '0' as its
        // third character, so nothing is shown.
        if (e == null) {
            onError(-10000, "");
            return;
        }
        // Server failures keep the server's code and message, so the third-character rule in
        // showErrorMsg applies to them.
        if (e instanceof ServerException) {
            ServerException error = (ServerException) e;
            IResponse response = error.getResponse();
            onError(response.getCode(), response.getMessage());
        } else if (e instanceof EmptyException) {
            EmptyException error = (EmptyException) e;
            LogUtils.e(error.getMessage());
            onError(-10001, error.getMessage());
        } else if (e instanceof HttpException || e instanceof SocketTimeoutException || e instanceof NoConnectionException) {
            onError(-10004, "");
        } else if (e.toString().startsWith("junit.framework")) {
            throw new RuntimeException(e);//单元测试异常，不能捕获
        } else if (e instanceof MalformedJsonException || e instanceof JSONException || e instanceof ParseException || e instanceof JsonSyntaxException || e instanceof UnsupportedOperationException) {
            onError(-10002, "");
        } else {
            //都捕获不了，就上报
            CrashReport.postCatchedException(e);
            // Anything unmatched goes to the crash reporter first, then becomes -10005; its
            // message is only logged, not shown.
            onError(-10005, e.getMessage());
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Login codes redirect before falling through to showErrorMsg; e.g. 3820114 has '2' at
        // index 2, so it also toasts msg.
        switch (code) {
            case -10002:
                showToast("数据解析异常");
                break;
            case -10001:
                showToast("服务器繁忙,请稍后重试");
                break;
            case -10004:
                showToast("服务器或网络异常，请检查网络设置或稍后重试");
                break;
            case -10005:
                showToast("当前请求人数过多，请稍后再试");
                LogUtils.e(msg);
                break;
            //以下code对应的是需要重新登录的code
            case 3820114:
            case 3829201:
            case 3820116:
            case 3820105:
                Bundle bundle = new Bundle();
                bundle.putInt("jump.main.tab", 0);
                //需要登录的返回码，跳转登录并清空登录的本地状态
                forwardLogin(bundle);
                break;
        }
        // Runs for every code; fixed negative codes add nothing here because in "-10002" index 2
        // is '0', which matches neither category.
        showErrorMsg(code, msg);
    }

    private void showToast(String msg) {
        if (mvpCommonView != null)
            mvpCommonView.showToast(msg);
        else
            MyToast.show(AppInstanceUtils.INSTANCE, msg);
    }

    /**
     * Navigates first, then clears the login session, the token in memory and in shared
     * preferences, and calls PushUtils.bindOrUNBind.
     */
    private void forwardLogin(Bundle bundle) {
        String alias ="20301";
        if (mvpCommonView != null) {
            mvpCommonView.forward(alias, bundle);
        } else {
            Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
            PageRouterRequest mPageRouterRequest = new PageRouterRequest("EABA", alias, bundle);
            RootComponentJumping.INSTANCES.onJump(activity, mPageRouterRequest);
        }
        LoginCenter.INSTANCE.logout();
        LocalInfoControlCenter.INSTANCES.setToken("");
        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, "token", "");
        PushUtils.getIntance().bindOrUNBind(PushUtils.CID, "2");
    }

    private void showDialog(String msg) {
        if (mvpCommonView != null) {
            mvpCommonView.showNormalDialog(msg);
        } else {
            Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
            CommonCustomDialog.showDialogWithOneButton(activity, null, msg, null, null);
        }

    }

    //根据errorCode 显示返回的错误信息类型
    private void showErrorMsg(int code, String msg) {
        String category = getHeaderStateIndex(code, 2);
        switch (category) {
            case "2":
                showToast(msg);
                break;
            case "3":
                showDialog(msg);
                break;
        }
    }

    /**
     * Returns the character at targetIndex of target's decimal text, or "-1" when the text is too
     * short or an exception occurs, e.g. for a null target. For 3830001 with index 2 it returns
     * "3", which showErrorMsg turns into a dialog; for 42 it returns "-1".
     */
    public String getHeaderStateIndex(Integer target, int targetIndex) {
        String result = "-1";
        try {
            String targetStr = target.toString();
            if (targetStr == null || targetStr.length() <= targetIndex) {
                return result;
            }
            Character c = targetStr.charAt(targetIndex);
            result = c.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "-1";
        }
        return result;
    }
}
