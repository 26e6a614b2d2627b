/*
 * Mutable holder for two text tags and a boolean back flag, with plain getters and setters. Both
 * strings start as empty strings rather than null, and backTag starts false.
 */
package com.calrezo.eabuyer.shop.h5_shop.model;

public class H5ShopParamsModel {
    private String tag = "";
    private String pageTag = "";
    private boolean backTag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public boolean isBackTag() {
        return backTag;
    }

    public void setBackTag(boolean backTag) {
        this.backTag = backTag;
    }
}
