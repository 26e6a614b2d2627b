/*
 * Mutable holder for one request's code, HTTP method, URL, params, protocol, content type and
 * CheckerAction. Four shorter constructors delegate to the seven-argument one and fill in
 * defaults: protocol HTTP, content type "application/x-www-form-urlencoded" and checker action
 * null. The setters let later stages, such as RequestModelWrapper, change the model in place
 * before ConnectionBuilder reads it.
 */
package com.calrezo.eacommonframework.common.login.model;

import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;

import java.util.Map;

public class RequestModel {
    /**
     * May be null when a constructor without a CheckerAction is used; RequestModelWrapper replaces
     * a null value with a new CheckerAction.
     */
    private CheckerAction checkerAction;
    private String contentType;
    private int method;
    private Map<String, String> params;
    /**
     * ConnectionBuilder passes this to HttpConnection.request as the protocol argument.
     */
    private Constant.REQUEST_TYPE protocol;
    private int requestCode;
    private String url;

    /**
     * For example, new RequestModel(1, m, u, p) gives protocol HTTP, form-urlencoded content type
     * and a null checker action.
     */
    public RequestModel(int requestCode, int method, String url, Map<String, String> params) {
        this(requestCode,method,url,params,Constant.REQUEST_TYPE.HTTP, "application/x-www-form-urlencoded",null);
    }

    public RequestModel(int requestCode, int method, String url, Map<String, String> params, Constant.REQUEST_TYPE protocol) {
        this(requestCode,method,url,params,protocol, "application/x-www-form-urlencoded",null);
    }

    public RequestModel(int requestCode, int method, String url, Map<String, String> params, Constant.REQUEST_TYPE protocol, CheckerAction checkerAction) {
        this(requestCode,method,url,params,protocol, "application/x-www-form-urlencoded",checkerAction);
    }

    public RequestModel(int requestCode, int method, String url, Map<String, String> params, CheckerAction checkerAction) {
        this(requestCode,method,url,params,Constant.REQUEST_TYPE.HTTP, "application/x-www-form-urlencoded",checkerAction);
    }

    /**
     * Stores every argument by reference, so a caller that later changes the params map changes
     * this model's params too.
     */
    public RequestModel(int requestCode, int method, String url, Map<String, String> params, Constant.REQUEST_TYPE protocol, String contentType, CheckerAction checkerAction) {
        this.checkerAction = checkerAction;
        this.contentType = contentType;
        this.method = method;
        this.params = params;
        this.protocol = protocol;
        this.requestCode = requestCode;
        this.url = url;
    }

    public CheckerAction getCheckerAction() {
        return checkerAction;
    }

    /**
     * RequestModelWrapper always calls this, even when it only changed the existing CheckerAction
     * in place.
     */
    public void setCheckerAction(CheckerAction checkerAction) {
        this.checkerAction = checkerAction;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Constant.REQUEST_TYPE getProtocol() {
        return protocol;
    }

    public void setProtocol(Constant.REQUEST_TYPE protocol) {
        this.protocol = protocol;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
