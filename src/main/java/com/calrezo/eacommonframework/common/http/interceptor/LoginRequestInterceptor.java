package com.calrezo.eacommonframework.common.http.interceptor;

import android.content.Context;

import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

/**
 * Stops a request that needs a logged-in user while nobody is logged in: the request is handed
 * to the login center, which keeps it and opens the login page. A request that names this kind
 * among its pass interceptors is sent without the check.
 */
public class LoginRequestInterceptor implements RequestInterceptor {

    /**
     * The kind of this interceptor, by which a request can pass it.
     */
    public static final int UNIQUE_KEY = 1001;

    public LoginRequestInterceptor() {
    }

    /**
     * For the screen that names this interceptor; the check itself does not depend on it.
     */
    public LoginRequestInterceptor(Context context) {
    }

    @Override
    public boolean onIntercept(RequestInfo requestInfo) {
        if (LoginCenter.INSTANCE.hasLogin()) {
            return false;
        }
        LoginCenter.INSTANCE.onRequestIntercepted(requestInfo);
        return true;
    }

    @Override
    public int uniqueKey() {
        return UNIQUE_KEY;
    }
}
