/*
 * Plain holder for a shop id and a goods id as strings, with a getter and a setter for each and no
 * checks, so either may be null.
 */
package com.calrezo.eabuyer.goodsdetail.model.paramsentities;

/**
 * 店铺商品详情页参数（target_param）：店铺和商品标识
 */
public class ShopGoodsParamsEntity {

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
