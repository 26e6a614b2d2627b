/*
 * Describes one page-open request as a plain value with getters and no setters. The three-argument
 * constructor sets scheme, alias and bundle. The request code, start flags and alias interceptor
 * can only be set through Builder, whose build() writes them straight into the new object's
 * private fields.
 */
package com.cyvirel.baseframework.router.model;

import android.os.Bundle;

import com.cyvirel.baseframework.router.interfaces.IAliasInterceptor;

/**
 * A request to open a page: the sub-router (scheme), the page (alias: a class name or a numeric
 * page key), its parameters, an optional request code (above 0 waits for a result), start flags
 * (-1 for none) and an optional alias rewrite.
 */
public class PageRouterRequest {
    private String scheme;
    private String alias;
    private Bundle paramBundle;
    /**
     * Stays 0 unless set through Builder.
     */
    private int requestCode;
    /**
     * -1 is the "no start flags" value, kept when the flag is never set.
     */
    private int startModeFlag = -1;
    private IAliasInterceptor aliasInterceptor;

    /**
     * This constructor leaves requestCode at 0, startModeFlag at -1 and aliasInterceptor null.
     */
    public PageRouterRequest(String scheme, String alias, Bundle paramBundle) {
        this.scheme = scheme;
        this.alias = alias;
        this.paramBundle = paramBundle;
    }

    public String getScheme() {
        return scheme;
    }

    public String getAlias() {
        return alias;
    }

    public Bundle getParamBundle() {
        return paramBundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getStartModeFlag() {
        return startModeFlag;
    }

    public IAliasInterceptor getAliasInterceptor() {
        return aliasInterceptor;
    }

    /**
     * Its defaults match the outer class, so build() with nothing set equals the three-argument
     * constructor.
     */
    public static class Builder {
        private String scheme;
        private String alias;
        private Bundle paramBundle;
        private int requestCode;
        private int startModeFlag = -1;
        private IAliasInterceptor aliasInterceptor;

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder paramBundle(Bundle paramBundle) {
            this.paramBundle = paramBundle;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder startModeFlag(int startModeFlag) {
            this.startModeFlag = startModeFlag;
            return this;
        }

        public Builder aliasInterceptor(IAliasInterceptor aliasInterceptor) {
            this.aliasInterceptor = aliasInterceptor;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests. The Bundle reference is shared with each request, not copied.
         */
        public PageRouterRequest build() {
            PageRouterRequest request = new PageRouterRequest(scheme, alias, paramBundle);
            request.requestCode = requestCode;
            request.startModeFlag = startModeFlag;
            request.aliasInterceptor = aliasInterceptor;
            return request;
        }
    }
}
