/*
 * Builds a Retrofit service for the log server on each call, with a new OkHttpClient that has
 * 15-second connect and read timeouts, Gson for bodies and RxJava2 call adapters.
 */
package com.cyvirel.baseframework.uploadlog.network.base;

import com.cyvirel.baseframework.uploadlog.common.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the log server (Constants.BASE_HTTP_URL).
 */
public class BaseNetwork {
    public static class Factory {
        public static <T> T create(Class<T> service) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            String base = Constants.BASE_HTTP_URL.endsWith("/") ? Constants.BASE_HTTP_URL : Constants.BASE_HTTP_URL + "/";
            return new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
        }
    }
}
