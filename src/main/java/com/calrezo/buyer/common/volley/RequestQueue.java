/*
 * Wraps a Volley queue: add turns the app's request into a Volley one, queues it and returns the
 * app's request. cancelAll, start and stop pass straight through, and cancelAll matches the tag
 * set on each request.
 */
package com.calrezo.buyer.common.volley;

import com.calrezo.buyer.common.volley.toolbox.JsonObjectRequest;

/** Hands the app's requests on to a queue of the served com.android.volley. */
public class RequestQueue {

    private final com.android.volley.RequestQueue queue;

    public RequestQueue(com.android.volley.RequestQueue queue) {
        this.queue = queue;
    }

    public JsonObjectRequest add(JsonObjectRequest request) {
        queue.add(request.toVolleyRequest());
        return request;
    }

    public void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }

    public void start() {
        queue.start();
    }

    public void stop() {
        queue.stop();
    }
}
