/*
 * Enum singleton registry that maps each interceptor's uniqueKey to the interceptor.
 */
package com.calrezo.eabuyer.common.push;

import android.text.TextUtils;

import com.cyvirel.baseframework.router.interfaces.IAliasInterceptor;

import java.util.HashMap;
import java.util.Map;

public enum BuyerFrowardBuildInterceptors {
    INSTANCES;
    Map<String, IAliasInterceptor> aliasInterceptors = new HashMap<>();


    public void addAliasInterceptor(IAliasInterceptor aliasInterceptor) {

        // Null interceptors and those with a null or empty key are ignored, and a later
        // interceptor with the same key replaces the earlier one.
        if (aliasInterceptor != null && !TextUtils.isEmpty(aliasInterceptor.uniqueKey()))
            aliasInterceptors.put(aliasInterceptor.uniqueKey(), aliasInterceptor);

    }

    public IAliasInterceptor getAliasInterceptor(String aliasKey) {
        // Returns null for a null or empty key and for any key that was never registered.
        if (TextUtils.isEmpty(aliasKey))
            return null;
        return aliasInterceptors.get(aliasKey);
    }
}
