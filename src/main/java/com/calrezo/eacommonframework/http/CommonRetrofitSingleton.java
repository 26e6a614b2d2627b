/*
 * Gives callers one holder instance that hands out two CommonApiInterface services, one built for
 * the HTTP base URL and one for HTTPS. The holder is created when SingletonHolder is first
 * touched, and each service is built by RetrofitFactory on its first request and then reused.
 */
package com.calrezo.eacommonframework.http;

/**
 * Desc: retrofit封装类 线程安全的单例模式
 */
public class CommonRetrofitSingleton {

    private final static class SingletonHolder {
        private static final CommonRetrofitSingleton INSTANCE = new CommonRetrofitSingleton();
    }

    public static CommonRetrofitSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CommonRetrofitSingleton() {

    }

    private static CommonApiInterface httpApiService = null;
    private static CommonApiInterface httpsApiService = null;

    public CommonApiInterface getHttpApiService() {
        if (null == httpApiService) {
            httpApiService = RetrofitFactory.create(CommonApiInterface.class, false);
        }
        return httpApiService;
    }

    public CommonApiInterface getHttpsApiService() {
        if (null == httpsApiService) {
            httpsApiService = RetrofitFactory.create(CommonApiInterface.class, true);
        }
        return httpsApiService;
    }
}
