package com.calrezo.buyer.common.volley;

/** The callbacks a request delivers its answer to. */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
