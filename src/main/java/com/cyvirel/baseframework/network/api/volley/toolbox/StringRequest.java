/*
 * Lets callers pass framework listeners to Volley's StringRequest: the success listener already is
 * a Volley listener, while the error listener is wrapped.
 */
package com.cyvirel.baseframework.network.api.volley.toolbox;

import com.cyvirel.baseframework.network.api.volley.Response;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

/**
 * Volley's StringRequest with the framework's listeners.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         final Response.ErrorListener errorListener) {
        // A null error listener gives Volley none.
        super(method, url, listener, errorListener == null ? null : new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Errors that already are framework VolleyErrors pass through; others are wrapped,
                // keeping Volley's error as cause.
                errorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
            }
        });
    }
}
