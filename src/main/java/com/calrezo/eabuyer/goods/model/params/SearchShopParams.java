/*
 * Collects the query values for a shop search as strings: keyword, sort order, paging and
 * location. Page size defaults to 20 and page number to 1, and every other field defaults to empty
 * text, so none is null unless set to null.
 */
package com.calrezo.eabuyer.goods.model.params;

/**
 * 搜索店铺的请求参数，未设置的参数以空串发送
 */
public class SearchShopParams {

    private String keyword = "";
    private String order = "";
    /**
     * This field is spelled pageSize here but pagesize in SearchGoodsParams, so code shared by
     * both searches has to call each class's own accessor.
     */
    private String pageSize = "20";
    private String pageNum = "1";
    /**
     * Location defaults to empty text, not zero, so an unknown position stays distinct from a real
     * point at 0,0.
     */
    private String longitude = "";
    private String latitude = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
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
}
