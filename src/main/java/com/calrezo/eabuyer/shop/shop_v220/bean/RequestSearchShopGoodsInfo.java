/*
 * Parameters for a goods search within a shop. The constructor sets only shopid.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

/**
 * 店内搜索商品的请求参数（/newbuyer/33/goods/shoptaggoodslist.do）：type 1 生活圈、2 快递；两种各有自己的页码
 */
public class RequestSearchShopGoodsInfo {

    private String shopid;
    private String tagid;
    private String keyword;
    private String order;
    private String type;
    /**
     * The getter is named getLivingQuarter rather than isLivingQuarter.
     */
    private boolean livingQuarter;
    /**
     * The two page counters are separate, so paging one list does not move the other.
     */
    private int livingPagenum;
    private int expressPagenum;

    /**
     * The shop is the only value the constructor requires.
     */
    public RequestSearchShopGoodsInfo(String shopid) {
        this.shopid = shopid;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getLivingQuarter() {
        return livingQuarter;
    }

    public void setLivingQuarter(boolean livingQuarter) {
        this.livingQuarter = livingQuarter;
    }

    public int getLivingPagenum() {
        return livingPagenum;
    }

    public void setLivingPagenum(int livingPagenum) {
        this.livingPagenum = livingPagenum;
    }

    public int getExpressPagenum() {
        return expressPagenum;
    }

    public void setExpressPagenum(int expressPagenum) {
        this.expressPagenum = expressPagenum;
    }
}
