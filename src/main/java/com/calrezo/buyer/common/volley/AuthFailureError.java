/*
 * Failed authorisation; VolleyError.from produces it from Volley's AuthFailureError.
 */
package com.calrezo.buyer.common.volley;

public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
    }

    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
