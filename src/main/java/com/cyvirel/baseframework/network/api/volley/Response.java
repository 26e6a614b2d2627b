/*
 * Unlike Listener, ErrorListener does not extend Volley's, so it takes the framework VolleyError;
 * StringRequest adapts between them.
 */
package com.cyvirel.baseframework.network.api.volley;

/**
 * Listeners of a framework Volley request.
 */
public final class Response {
    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
