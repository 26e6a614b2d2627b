package com.calrezo.buyer.common.volley;

/**
 * The app's request error. The network work is done by com.android.volley; its errors are handed on
 * to the app as the matching type of this package by {@link #from}.
 */
public class VolleyError extends Exception {

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    /** Maps an error of the served Volley onto this package's type of the same name. */
    public static VolleyError from(com.android.volley.VolleyError e) {
        VolleyError out;
        if (e instanceof com.android.volley.NoConnectionError) {
            out = new NoConnectionError(e);
        } else if (e instanceof com.android.volley.TimeoutError) {
            out = new TimeoutError(e);
        } else if (e instanceof com.android.volley.AuthFailureError) {
            out = new AuthFailureError(e);
        } else if (e instanceof com.android.volley.NetworkError) {
            out = new NetworkError(e);
        } else if (e instanceof com.android.volley.ParseError) {
            out = new ParseError(e);
        } else if (e instanceof com.android.volley.ServerError) {
            out = new ServerError(e);
        } else {
            out = new VolleyError(e);
        }
        return out;
    }
}
