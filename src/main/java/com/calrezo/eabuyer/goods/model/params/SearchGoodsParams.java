/*
 * Collects the query values for a goods search. Only type comes from the constructor. Every other
 * field has a default so none is null unless set to null: empty text, or 20 for page size and 1
 * for page number. All values are strings, so numbers such as the page number are set as text and
 * nothing checks them.
 */
package com.calrezo.eabuyer.goods.model.params;

/**
 * 搜索商品的请求参数；type 为搜索种类（0 全部，1/2 店铺商品，3 品牌），未设置的参数以空串发送
 */
public class SearchGoodsParams {

    /**
     * type has no default and is not checked; passing null to the constructor leaves it null.
     */
    private String type;
    private String keyword = "";
    private String order = "";
    /**
     * Paging starts at page 1 with 20 per page. Setting pageNum to "2" at that size asks for items
     * 21 to 40, and "3" for items 41 to 60.
     */
    private String pagesize = "20";
    private String pageNum = "1";
    /**
     * Coordinates default to empty text, not zero, so an unknown location stays distinct from a
     * real point at 0,0.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Each filter starts empty and is changed only by its own setter, so a reused instance carries
     * earlier filters into the next search until they are reset.
     */
    private String filterlowprice = "";
    private String filtertop = "";
    private String filterprovince = "";
    private String filtercity = "";
    private String filtershipping = "";
    private String deliveryamt = "";
    /**
     * brandId is empty by default and is independent of type; nothing here ties a brand search to
     * a set brandId.
     */
    private String brandId = "";

    public SearchGoodsParams(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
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

    public String getFilterlowprice() {
        return filterlowprice;
    }

    public void setFilterlowprice(String filterlowprice) {
        this.filterlowprice = filterlowprice;
    }

    public String getFiltertop() {
        return filtertop;
    }

    public void setFiltertop(String filtertop) {
        this.filtertop = filtertop;
    }

    public String getFilterprovince() {
        return filterprovince;
    }

    public void setFilterprovince(String filterprovince) {
        this.filterprovince = filterprovince;
    }

    public String getFiltercity() {
        return filtercity;
    }

    public void setFiltercity(String filtercity) {
        this.filtercity = filtercity;
    }

    public String getFiltershipping() {
        return filtershipping;
    }

    public void setFiltershipping(String filtershipping) {
        this.filtershipping = filtershipping;
    }

    public String getDeliveryamt() {
        return deliveryamt;
    }

    public void setDeliveryamt(String deliveryamt) {
        this.deliveryamt = deliveryamt;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
