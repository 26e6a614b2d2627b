package com.cyvirel.baseframework.network.api.http;

/**
 * Caller's tag for a request; it comes back with the answer and tags the queued Volley request.
 */
public class HttpRequestModel {
    private Object requestTag;

    public HttpRequestModel() {
    }

    public HttpRequestModel(Object requestTag) {
        this.requestTag = requestTag;
    }

    public Object getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
    }

    /** The request tag (read under this name by some callbacks). */
    public Object getTag() {
        return requestTag;
    }
}
