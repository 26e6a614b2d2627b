/*
 * Holds the app's single login state: the current user, its token in shared preferences and in
 * LocalInfoControlCenter, and callbacks waiting on login. When a request is intercepted because
 * nobody is logged in, onRequestIntercepted wipes the stored login data, queues the request and
 * opens the login page. onLoginFinish later saves the new user and token and replays every queued
 * request through RequestInfoParser. forwardWithLogin either runs its listener at once or keeps it
 * until onLoginFinish. init must be called with a Context before any method that reads or writes
 * preferences, since context starts null.
 */
package com.calrezo.eacommonframework.common.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.logincenter.IUser;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.login.interfaces.OnLoginCancelListener;
import com.calrezo.eacommonframework.common.login.model.ConnectionBuilder;
import com.calrezo.eacommonframework.common.login.model.LogoutEvent;
import com.calrezo.eacommonframework.common.login.model.RequestModel;
import com.calrezo.eacommonframework.common.login.model.RequestModelWrapper;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.calrezo.eacommonframework.common.login.model.ConnectionBuilder;
import com.calrezo.eacommonframework.common.login.model.RequestInfoParser;
import com.calrezo.eacommonframework.common.login.model.RequestModelWrapper;

/**
 * @action 登录管理器
 */
public enum LoginCenter {

    INSTANCE;

    /**
     * The LruCache below holds at most 12 checker actions; adding more evicts the least recently
     * used.
     */
    public static final int MAX_SIZE = 12;

    public static final String LOGIN_FINISH_LISTENER = "login_finish_listener";

    public static final String REASON = "reason";
    private static final String TOKEN = "token";
    private static final String USER = "user";

    /**
     * Intercepted requests wait here in arrival order. The concurrent queue allows adds and polls
     * without external locking while onLoginFinish drains it.
     */
    private Queue<RequestInfo> requestQueue = new ConcurrentLinkedQueue<>();
    /**
     * The same cache is handed to each request replayed in onLoginFinish.
     */
    private LruCache<Object, CheckerAction> checkerActionLruCache = new LruCache<>(MAX_SIZE);
    /**
     * Held weakly, so this singleton does not keep the listener alive; once it is collected,
     * cancelLogin does nothing.
     */
    private WeakReference<OnLoginCancelListener> loginCancelListener;
    /**
     * Held strongly until onLoginFinish calls it once and drops it, or until forwardWithLogin
     * replaces it.
     */
    private LoginFinishListener loginFinishListener;
    /**
     * In-memory copy; null means it has not been loaded from preferences yet, or the user is
     * logged out.
     */
    private User user;

    public void init(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * Removes login state from memory, from LocalInfoControlCenter and from preferences, resets
     * the unread message count and drops the saved address. After this, hasLogin returns false.
     */
    private void clear() {
        user = null;
        LocalInfoControlCenter.INSTANCES.setToken("");
        SharePreferenceUtils.remove(context, TOKEN);
        SharePreferenceUtils.remove(context, USER);
        MsgNumUtils.getMsgNumInstance().clear();//重置未读消息数
        clearAddress();
    }

    /**
     * Uses the application instance rather than the init context. Runs both on clear and at the
     * start of each new login.
     */
    private void clearAddress() {
        SharePreferenceUtils.remove(AppInstanceUtils.INSTANCE, "city_name");
        SharePreferenceUtils.remove(AppInstanceUtils.INSTANCE, "send_address");
    }


    public void logout() {
        clear();
        // Posted after clear, so subscribers already see the logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Nullable
    public User getUser() {
        // Lazily restores the user from the JSON stored in preferences. If nothing is stored, it
        // returns null.
        if (user == null) {
            String userStr = SharePreferenceUtils.getString(context, USER);
            if (!TextUtils.isEmpty(userStr)) {
                user = JsonUtils.parseJson(userStr, User.class);
            }
        }
        return user;
    }

    /**
     * 保存新的用户信息
     *
     * @param user 新的用户信息,须为 User 实例
     */
    public void setUser(IUser user) {
        // Any IUser that is not a User throws ClassCastException here.
        this.user = (User) user;
        saveUser();
    }

    public void onLoginFinish(User user) {
        clearAddress();
        // The listener gets the user before it is saved, and is reset so it fires only once per
        // login.
        if (loginFinishListener != null) {
            loginFinishListener.onLoginFinished(user);
            loginFinishListener = null;
        }
        this.user = user;
        saveUser();
        // The requests held while nobody was logged in are sent again, now with the new token.
        RequestInfo request;
        while ((request = requestQueue.poll()) != null) {
            new RequestInfoParser().doRequestWithRequestInfo(request, new ConnectionBuilder(), new RequestModelWrapper(), new LoginHelper(), checkerActionLruCache);
        }
    }

    public void cancelLogin() {
        // Does nothing if no listener was set or it has been garbage collected.
        if (loginCancelListener != null && loginCancelListener.get() != null) {
            loginCancelListener.get().onLoginCancel();
        }
    }

    public void setLoginCancelListener(OnLoginCancelListener loginCancelListener) {
        // A null argument keeps the previous listener instead of clearing it.
        if (loginCancelListener != null) {
            this.loginCancelListener = new WeakReference<>(loginCancelListener);
        }
    }

    /**
     * Writes the user JSON and its token to both stores. It expects user to be non-null, because
     * user.getToken is called without a check.
     */
    private void saveUser() {
        String userStr = JsonUtils.toJson(user);
        SharePreferenceUtils.setValue(context, USER, userStr);
        LocalInfoControlCenter.INSTANCES.setToken(user.getToken());
        SharePreferenceUtils.setValue(context, TOKEN, user.getToken());
    }

    public void onRequestIntercepted(RequestInfo request) {
        onRequestIntercepted(request, null);
    }

    /**
     * 请求被拦截时清除登录信息,保存该请求并跳转登录页
     * @param request 请求信息
     * @param reason 没登录的原因 ,可能为空
     */
    public void onRequestIntercepted(RequestInfo request, String reason) {
        // Login data is cleared before the request is queued, so a later onLoginFinish replays it
        // with the new token.
        clear();
        requestQueue.add(request);
        // The current activity serves both for the login-page check and as the context for
        // navigation.
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        // 当前不在登录页时才跳转LoginActivity
        if (!TextUtils.equals(activity.getClass().getSimpleName(), "LoginActivity")) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(reason)) {
                bundle.putString(REASON, reason);
            }
            forwardLogin(activity, bundle);
        }
    }

    /**
     * Sends the request with the login interceptor added, so that it is held for after login when
     * nobody is logged in.
     */
    public void requestWithLogin(HttpConnection httpConnection, RequestModel requestModel) {
        new LoginHelper().requestWithLogin(httpConnection, new RequestModelWrapper().wrapRequestModel(requestModel), new ConnectionBuilder());
    }

    public void forwardWithLogin(Context context, Bundle paramBundle, LoginFinishListener loginFinishListener) {
        // Login state here comes from the stored token, not from the in-memory user.
        if (!hasLogin()) {
            MyToast.show(context, "请先登录");
            this.loginFinishListener = loginFinishListener;
            Bundle bundle = new Bundle();
            // The extras are copied, so the caller's paramBundle is left untouched.
            bundle.putAll(paramBundle);
            forwardLogin(context, bundle);
        } else {
            // When the user is already logged in, any listener kept from an earlier call is
            // dropped and this one runs at once.
            this.loginFinishListener = null;
            loginFinishListener.onLoginFinished(getUser());
        }
    }

    private void forwardLogin(Context context, Bundle bundle) {
        // The login screen is reached through the page router by its fully qualified alias, with
        // the bundle as page parameters.
        String alias = "com.calrezo.eabuyer.login.view.ui.LoginActivity";
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias(alias).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }

    public boolean hasLogin() {
        // A missing or empty stored token means logged out.
        return !TextUtils.isEmpty(SharePreferenceUtils.getString(context, TOKEN));
    }


}
