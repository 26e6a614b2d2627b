/*
 * Mutable holder of a shop id and a goods id as strings, both null until set; no checking or
 * conversion happens here.
 */
package com.calrezo.eabuyer.main.model.entity;

/**
 * 广告跳转店铺商品详情的参数：店铺和商品标识
 */
public class ShopDetailParams {

    private String shopid;
    private String goodsid;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
