/*
 * Unreadable answer, such as a body that is not valid JSON.
 */
package com.calrezo.buyer.common.volley;

public class ParseError extends VolleyError {

    public ParseError() {
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
