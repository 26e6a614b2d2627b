/*
 * Holds the display fields of one in-shop search hit, all as strings, including price and type, so
 * nothing is parsed or formatted here.
 */
package com.calrezo.eabuyer.shop.shop_v220.model.viewmodel;

/**
 * 店内搜索结果中的一项商品
 */
public class SearchGoodsViewModel {

    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * Price stays a string; any arithmetic on it needs parsing first, and an empty or non-numeric
     * value would fail there, not here.
     */
    private String goodsPrice;
    private String goodsType;
    /**
     * Each item carries its own shop id instead of taking it from the page that holds it.
     */
    private String shopId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
