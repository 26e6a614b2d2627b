/*
 * No connection could be made; a subtype of NetworkError.
 */
package com.calrezo.buyer.common.volley;

public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
