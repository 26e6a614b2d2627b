/*
 * Mutable holder of a goods id and a shop id as strings, both null until set; nothing here
 * validates or converts them.
 */
package com.calrezo.eabuyer.main.model.entity;

/**
 * 广告跳转商品详情的参数：商品和店铺标识
 */
public class GoodsIdParam {

    private String goodsid;
    private String shopid;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
