/*
 * Builds Retrofit service proxies by pairing a base URL, chosen for HTTP or HTTPS, with a shared
 * OkHttpClient builder and passing both to ServiceGenerator. The overload without a response class
 * uses this package's Response, and the other lets callers supply their own IResponse class.
 */
package com.calrezo.eacommonframework.http;

import android.support.annotation.NonNull;

import com.ea.net.creator.ServiceGenerator;
import com.ea.net.response.IResponse;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.calrezo.eacommonframework.common.http.UrlBuilder;
import com.calrezo.eacommonframework.http.interceptor.HeaderInterceptor;

import okhttp3.OkHttpClient;

public class RetrofitFactory {


    /**
     * Shared by every create call, and built from ServiceGenerator's default builder the first
     * time it is needed while still null.
     */
    public static OkHttpClient.Builder okHttpClientBuilder;

    public static <T> T create(Class<T> clazz, boolean isHttps) {
        return create(clazz, isHttps, com.calrezo.eacommonframework.http.Response.class);
    }

    public static <T> T create(Class<T> clazz, boolean isHttps, Class<? extends IResponse> response) {
        String url = getBaseUrl(isHttps);
        OkHttpClient.Builder httpClientBuilder = getOkHttpClientBuilder();
        return ServiceGenerator.createService(httpClientBuilder, clazz, url, response);
    }

    /**
     * 获取 {@link OkHttpClient.Builder}
     */
    @NonNull
    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        if (okHttpClientBuilder == null) {
            okHttpClientBuilder = ServiceGenerator.getDefaultOkHttp();
        }
        okHttpClientBuilder.addInterceptor(new HeaderInterceptor("application/x-www-form-urlencoded"));
        return okHttpClientBuilder;
    }

    /**
     * 获取 BaseUrl
     *
     * @param isHttps true https  false http
     * @return Base Url
     */
    private static String getBaseUrl(boolean isHttps) {
        Constant.REQUEST_TYPE type;
        if (isHttps) {
            type = Constant.REQUEST_TYPE.HTTPS;
        } else {
            type = Constant.REQUEST_TYPE.HTTP;
        }
        // UrlBuilder gets an empty path, so only the base for the chosen scheme is returned.
        return new UrlBuilder().getUrl("", type);
    }
}
