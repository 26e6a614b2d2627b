package com.cyvirel.baseframework.websource.model;

/**
 * One file of an offline resource package: its URL path and the MIME type it is served with
 * ("json/json" marks data refreshed from the server).
 */
public class RequestResource {
    private String path;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
