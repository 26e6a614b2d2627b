/*
 * Singleton, created lazily through the holder class, that caches one ApiInterfaces service per
 * scheme. Each getter builds its service with RetrofitFactory on the first call, passing false for
 * http and true for https, and returns that same instance afterwards.
 */
package com.calrezo.eabuyer.common.http;

import com.calrezo.eacommonframework.http.RetrofitFactory;

public class RetrofitSingleton {

    private RetrofitSingleton() {
    }

    public static RetrofitSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitSingleton INSTANCE = new RetrofitSingleton();
    }

    private static ApiInterfaces httpApiService = null;
    private static ApiInterfaces httpsApiService = null;

    public ApiInterfaces getHttpApiService() {
        if (httpApiService == null) {
            httpApiService = RetrofitFactory.create(ApiInterfaces.class, false);
        }
        return httpApiService;
    }

    public ApiInterfaces getHttpsApiService() {
        if (httpsApiService == null) {
            httpsApiService = RetrofitFactory.create(ApiInterfaces.class, true);
        }
        return httpsApiService;
    }
}
