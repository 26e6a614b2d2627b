/*
 * Built once per call by HttpConnection and handed to each request interceptor, then to each
 * response filter with the parsed reply. Every field is set in the constructor and only read
 * afterwards, so an interceptor can resend with the same values.
 */
package com.cyvirel.baseframework.network.api.model;

import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

import java.util.Map;

/**
 * Everything needed to send a request again: code, method, path (without host), fields,
 * request type, content type, callback and model.
 */
public class RequestInfo {
    private int requestCode;
    private int method;
    /**
     * HttpConnection puts the request path here, not the joined host and path.
     */
    private String url;
    /**
     * The caller's map as given, nulls included; HttpConnection drops null values only in its own
     * copy when sending.
     */
    private Map<String, String> params;
    private Constant.REQUEST_TYPE requestType;
    private String contentType;
    /**
     * May be null; HttpConnection then answers nobody.
     */
    private HttpConnectionCallBack callBack;
    private HttpRequestModel httpRequestModel;

    public RequestInfo(int requestCode, int method, String url, Map<String, String> params,
                       Constant.REQUEST_TYPE requestType, String contentType,
                       HttpConnectionCallBack callBack, HttpRequestModel httpRequestModel) {
        this.requestCode = requestCode;
        this.method = method;
        this.url = url;
        this.params = params;
        this.requestType = requestType;
        this.contentType = contentType;
        this.callBack = callBack;
        this.httpRequestModel = httpRequestModel;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Constant.REQUEST_TYPE getRequestType() {
        return requestType;
    }

    public String getContentType() {
        return contentType;
    }

    public HttpConnectionCallBack getCallBack() {
        return callBack;
    }

    public HttpRequestModel getHttpRequestModel() {
        return httpRequestModel;
    }
}
