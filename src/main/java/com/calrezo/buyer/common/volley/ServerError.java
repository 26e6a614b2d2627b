/*
 * The server answered with an error status of 500 or above.
 */
package com.calrezo.buyer.common.volley;

public class ServerError extends VolleyError {

    public ServerError() {
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
