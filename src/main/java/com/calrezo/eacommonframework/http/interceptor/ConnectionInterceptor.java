/*
 * OkHttp interceptor that checks connectivity through NetWorkUtils with the AppInstanceUtils
 * context before each request, and passes the unchanged request down the chain only when
 * connected.
 */
package com.calrezo.eacommonframework.http.interceptor;

import com.ea.net.utils.NetWorkUtils;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.calrezo.eacommonframework.http.exception.NoConnectionException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 检测是否连上互联网
 */
public class ConnectionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetWorkUtils.isConnected(AppInstanceUtils.INSTANCE)) {
            // Thrown before chain.proceed, so no later interceptor or network call runs while
            // offline.
            throw new NoConnectionException();
        }
        return chain.proceed(chain.request());
    }
}
