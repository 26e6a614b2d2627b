package com.calrezo.eacommonframework.router.utils;

import com.cyvirel.baseframework.router.model.PageRouterRequest;

/**
 * Creates page router request builders with the "EABA" scheme.
 */
public enum PageRouterRqBuilder {

    INSTANCE;

    /**
     * A fresh builder is returned on every call, so alias and params set by one caller never carry
     * over to the next request.
     */
    public PageRouterRequest.Builder getBuilder() {
        PageRouterRequest.Builder builder = new PageRouterRequest.Builder();
        builder.scheme("EABA");
        return builder;
    }

}
