/*
 * Wraps each outgoing OkHttp request body in an UploadCountingRequestBody, handing it the listener
 * and object given at construction. Requests without a body go through unchanged.
 */
package com.ea.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UpLoadProgressInterceptor implements Interceptor {
    private UploadCountingRequestBody.UploadListener progressUploadListener;
    private Object object;

    public UpLoadProgressInterceptor(UploadCountingRequestBody.UploadListener progressUploadListener, Object object) {
        this.progressUploadListener = progressUploadListener;
        this.object = object;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        // Requests with no body have nothing to wrap, so they skip the counting body entirely.
        if (originalRequest.body() == null) {
            return chain.proceed(originalRequest);
        }

        // Copies the original request and keeps its method, replacing only the body with the
        // counting wrapper.
        Request progressRequest = originalRequest.newBuilder().method(originalRequest.method(), new UploadCountingRequestBody(originalRequest.body(), progressUploadListener, object)).build();

        return chain.proceed(progressRequest);
    }
}
