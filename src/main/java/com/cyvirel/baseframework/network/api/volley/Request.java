package com.cyvirel.baseframework.network.api.volley;

/**
 * The HTTP method codes of Volley (com.android.volley.Request.Method), under the framework's name.
 */
public final class Request {
    private Request() {
    }

    public interface Method extends com.android.volley.Request.Method {
    }
}
