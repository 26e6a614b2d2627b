package com.cyvirel.baseframework.network.api.volley;

/**
 * A failed request as the framework's callbacks see it. When Volley failed it, the Volley error
 * (TimeoutError, NoConnectionError, ...) is the cause and its network response is kept.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(com.android.volley.VolleyError origin) {
        super(origin.networkResponse);
        initCause(origin);
    }

    @Override
    public String getMessage() {
        if (getCause() != null) {
            return getCause().getMessage();
        }
        return super.getMessage();
    }
}
