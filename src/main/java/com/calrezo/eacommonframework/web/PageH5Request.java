/*
 * Carries a target url, a router alias and a string parameter map from its Builder to
 * BuyerH5PageHelper, which reads them through the getters.
 */
package com.calrezo.eacommonframework.web;

import java.util.HashMap;

public class PageH5Request {
    public HashMap<String,String > getParamsMap() {
        return paramsMap;
    }

    /**
     * The constructor overwrites this initializer, so the field holds whatever map the builder
     * had, which is null if paramsMap(null) was called.
     */
    private HashMap<String,String > paramsMap=new HashMap<>();
    private String targetUrl;
    private String alias;
    public PageH5Request(Builder builder){
        // The builder's map reference is shared, not copied, so later changes to that map show up
        // in this request.
        paramsMap=builder.paramsMap;
        targetUrl=builder.targetUrl;
        alias=builder.alias;
    }
    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAlias() {
        return alias;
    }

    public static class Builder{
       /**
        * This defaults to an empty map, so a request built without calling paramsMap still has a
        * non-null map; targetUrl and alias default to null.
        */
       private HashMap<String,String > paramsMap=new HashMap<>();
       private String targetUrl;
        private String alias;
        public Builder paramsMap(HashMap<String, String> paramsMap) {
            this.paramsMap = paramsMap;
            return this;
        }

        public Builder targetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }
        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }
        public PageH5Request build(){
            return new PageH5Request(this);
        }
    }
}
