package com.calrezo.buyer.common.image.upload.http;

/** The HTTP outcome of an image upload: status code (-1 when no answer came) and error text. */
public class ResponseInfo {

    public final int statusCode;

    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
