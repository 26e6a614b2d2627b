package com.cyvirel.baseframework.network.api.model.action;

import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;

/**
 * Per-request interceptor choice: custom interceptors run in addition to the default ones,
 * pass interceptors name kinds (by uniqueKey) that are skipped for this request.
 */
public class InterceptAction {
    private RequestInterceptor[] customInterceptors = new RequestInterceptor[0];
    private RequestInterceptor[] passInterceptors = new RequestInterceptor[0];

    public RequestInterceptor[] getCustomInterceptors() {
        return customInterceptors;
    }

    public void setCustomInterceptors(RequestInterceptor[] customInterceptors) {
        this.customInterceptors = customInterceptors != null ? customInterceptors : new RequestInterceptor[0];
    }

    public RequestInterceptor[] getPassInterceptors() {
        return passInterceptors;
    }

    public void setPassInterceptors(RequestInterceptor[] passInterceptors) {
        this.passInterceptors = passInterceptors != null ? passInterceptors : new RequestInterceptor[0];
    }
}
