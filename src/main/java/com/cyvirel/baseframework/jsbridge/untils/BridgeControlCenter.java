/*
 * Holds bridge-wide settings in a single enum constant that any class reaches through INSTANCE.
 * The JSON parser and request interceptor start with default implementations and can be swapped
 * through setters that return the same instance, so calls can be chained. The resource-check API
 * and the Context have no default and stay null until their setters run.
 */
package com.cyvirel.baseframework.jsbridge.untils;

import android.content.Context;

import com.cyvirel.baseframework.jsbridge.impl.CommonJsonParser;
import com.cyvirel.baseframework.jsbridge.interfaces.IJsonParser;
import com.cyvirel.baseframework.jsbridge.interfaces.InterceptRequestResource;
import com.cyvirel.baseframework.websource.interfaces.ICheckNewResApi;
import com.cyvirel.baseframework.websource.model.CommonInterceptRequestResource;

/**
 * The enum gives exactly one instance per class loader, so every setter changes state seen by all
 * readers.
 */
public enum BridgeControlCenter {
    INSTANCE;
    private ICheckNewResApi mICheckNewResApi;
    private IJsonParser mIJsonParser=new CommonJsonParser();
    /**
     * BridgeWebViewClient reads this on each request, so a replacement set here applies to later
     * loads.
     */
    private InterceptRequestResource mInterceptRequestResource = new CommonInterceptRequestResource();

    public ICheckNewResApi getICheckNewResApi() {
        return mICheckNewResApi;
    }

    public void setICheckNewResApi(ICheckNewResApi ICheckNewResApi) {
        mICheckNewResApi = ICheckNewResApi;
    }


    public IJsonParser getJsonParser() {
        return mIJsonParser;
    }

    public BridgeControlCenter setJsonParser(IJsonParser parser) {
        mIJsonParser = parser;
        return this;
    }

    public InterceptRequestResource getInterceptRequestResource() {
        return mInterceptRequestResource;
    }

    public BridgeControlCenter setInterceptRequestResource(InterceptRequestResource interceptRequestResource) {
        mInterceptRequestResource = interceptRequestResource;
        return this;
    }

    /**
     * Null until setContext is called.
     */
    private Context context;
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


}
