/*
 * Mutable holder for one call: the handler name given at construction, an org.json JSONObject of
 * parameters, a CallBackFunction and a page key. It uses org.json rather than the fastjson type in
 * BridgeHandlerParserModel, so the two parameter objects are not interchangeable.
 */
package com.calrezo.eacommonframework.handler.model;

import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;

import org.json.JSONObject;

/**
 * js  没做处理的model
 */
public class CallH5FunctionParam {
    private String handlerName = "" ;
    private JSONObject paramsObj;
    private CallBackFunction callBackFunction;
    /**
     * pageKey stays empty unless setPageKey is called, and paramsObj and callBackFunction stay
     * null until they are set.
     */
    private String pageKey = "";

    public CallH5FunctionParam(String handlerName){
        this.handlerName = handlerName ;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public JSONObject getParamsObj() {
        return paramsObj;
    }

    public void setParamsObj(JSONObject paramsObj) {
        this.paramsObj = paramsObj;
    }

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public void setCallBackFunction(CallBackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }
}
