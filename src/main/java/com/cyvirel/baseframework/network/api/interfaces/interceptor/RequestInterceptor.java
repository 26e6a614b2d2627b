package com.cyvirel.baseframework.network.api.interfaces.interceptor;

import com.cyvirel.baseframework.network.api.model.RequestInfo;

/**
 * Looks at a request before it is sent. One that returns true keeps it from being sent
 * (e.g. the login interceptor hands it to the login center when nobody is logged in).
 */
public interface RequestInterceptor {
    boolean onIntercept(RequestInfo requestInfo);

    /** Interceptors with the same key are the same kind; a pass interceptor skips that kind. */
    int uniqueKey();
}
