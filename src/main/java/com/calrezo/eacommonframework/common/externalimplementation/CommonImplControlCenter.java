/*
 * Process-wide singleton holding external implementations. JS-bridge JSON parser and
 * request-interceptor settings are passed straight to BridgeControlCenter, while push-message
 * forwarding builders are kept in a map keyed by alias. All setters return the instance so calls
 * can be chained.
 */
package com.calrezo.eacommonframework.common.externalimplementation;

import android.text.TextUtils;

import com.cyvirel.baseframework.jsbridge.interfaces.IJsonParser;
import com.cyvirel.baseframework.jsbridge.interfaces.InterceptRequestResource;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.calrezo.eacommonframework.common.externalimplementation.interfaces.IPushMsgForwardBuilder;

import java.util.HashMap;
import java.util.Map;

public enum CommonImplControlCenter {
    INSTANCE;

    /**
     * Keyed by getAlias(); registering a second builder with the same alias replaces the first.
     */
    private Map<String, IPushMsgForwardBuilder> pushMsgForwardBuilderMap;

    CommonImplControlCenter() {
        pushMsgForwardBuilderMap = new HashMap<>();
    }


    public CommonImplControlCenter setJsBridgeJsonParser(IJsonParser jsonParser) {

        BridgeControlCenter.INSTANCE.setJsonParser(jsonParser);
        return this;
    }


    public CommonImplControlCenter setJsBridgeInterceptRequestResource(InterceptRequestResource mInterceptRequestResource) {

        BridgeControlCenter.INSTANCE.setInterceptRequestResource(mInterceptRequestResource);
        return this;
    }

    /**
     *设置跳转方案
     */
    public CommonImplControlCenter setPushMsgForwardBuilder(IPushMsgForwardBuilder pushMsgForwardBuilder){
        // Null builders and null or empty aliases are ignored; getAlias() is called twice, so it
        // must return the same value both times.
        if (null!=pushMsgForwardBuilder&&!TextUtils.isEmpty(pushMsgForwardBuilder.getAlias()))
            pushMsgForwardBuilderMap.put(pushMsgForwardBuilder.getAlias(),pushMsgForwardBuilder);
        return this;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the registry
     * itself.
     */
    public Map<String, IPushMsgForwardBuilder> getPushMsgForwardBuilderMap() {
        return pushMsgForwardBuilderMap;
    }

}
