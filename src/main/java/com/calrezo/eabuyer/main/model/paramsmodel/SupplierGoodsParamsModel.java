/*
 * Request parameters for the supplier shop goods list, held in setter-filled fields with no
 * validation. Implementing Serializable, with only String and int fields, lets a whole instance be
 * stored in an Intent extra or Bundle.
 */
package com.calrezo.eabuyer.main.model.paramsmodel;

import java.io.Serializable;

/**
 * 供应商店铺商品列表的请求参数
 */
public class SupplierGoodsParamsModel implements Serializable {

    private String shopid;
    private String tagid;
    private String order;
    /**
     * Page size is text while pagenum is an int, so a caller builds the page size as a string but
     * can do arithmetic on the page number.
     */
    private String pagesize;
    /**
     * Primitive int, so it starts at 0 rather than null; a caller moving to the next page must
     * increment and set it explicitly.
     */
    private int pagenum;
    /**
     * Coordinates are Strings passed through unchanged; no range or format check is made here.
     */
    private String longitude;
    private String latitude;
    private String appname;
    private String keyword;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
