/*
 * Holds an API name and a fastjson JSONObject of parameters, and converts those parameters into
 * typed objects.
 */
package com.calrezo.eacommonframework.handler.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * jsBridge 过滤有用的参数
 */
public class BridgeHandlerParserModel {

    private String apiName = "";
    private JSONObject paramsObj;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public JSONObject getParamsObj() {
        return paramsObj;
    }

    public void setParamsObj(JSONObject paramsObj) {
        this.paramsObj = paramsObj;
    }

    /**
     * Round-trips paramsObj through its JSON text into tClass. It returns null when paramsObj is
     * null or when parsing throws, after printing the stack trace.
     */
    public <T> T convertParamsObj(Class<T> tClass) {
        T t=null;
        try{

            if(paramsObj != null)
                t = JSON.parseObject(paramsObj.toString(),tClass);
        }catch(Exception e){
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Parses the value under key into tClass, without the null check or catch that
     * convertParamsObj uses.
     */
    public <T> T convert(String key,Class<T> tClass){
        return JSON.parseObject(paramsObj.getString(key),tClass);
    }

    public String convert(String key){
        return paramsObj.getString(key) ;
    }
}
