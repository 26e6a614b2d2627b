/*
 * No answer arrived within the request's timeout.
 */
package com.calrezo.buyer.common.volley;

public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
