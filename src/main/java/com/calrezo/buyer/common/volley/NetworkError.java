/*
 * Network failure; catching it also catches NoConnectionError, its subtype.
 */
package com.calrezo.buyer.common.volley;

public class NetworkError extends VolleyError {

    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
