/*
 * Holds per-request settings as plain mutable fields with no logic; each constructor fills at most
 * one field and leaves the rest at their defaults (0, null, false).
 */
package com.calrezo.buyer.common.model;

/** What a caller keeps with one request: its tag, whether a loading dialog shows, and a free tag object. */
public class HttpRequestModel {

    private int requestTag;

    private String url;

    private boolean showProgress;

    private boolean showLoadingAnimation;

    /**
     * Any object the caller wants to keep with the request; nothing here reads it.
     */
    private Object tag;

    public HttpRequestModel() {
    }

    public HttpRequestModel(int requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * url has no setter, so this constructor is the only way to give it a value; requestTag stays
     * 0 here.
     */
    public HttpRequestModel(String url) {
        this.url = url;
    }

    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowLoadingAnimation() {
        return showLoadingAnimation;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
