/*
 * Immutable holder for a single uniqueKey string, which its field comment says identifies one
 * WebView. It is built either directly or through the nested Builder, which forwards its stored
 * key to the constructor.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * 辅助参数
 */
public class AuxiliaryParams {
    private String  uniqueKey; //每一个webView的唯一识别

    public AuxiliaryParams(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public static class Builder{
        private String uniqueKey;

        public Builder uniqueKey(final String values){
            this.uniqueKey = values ;
            return this ;
        }

        /**
         * If uniqueKey was never called on this builder, the built instance holds null.
         */
        public AuxiliaryParams build(){
            return new AuxiliaryParams(uniqueKey) ;
        }
    }

}
