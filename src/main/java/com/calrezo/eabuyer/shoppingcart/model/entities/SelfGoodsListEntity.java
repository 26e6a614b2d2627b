/*
 * Holds a count string and a SelfGoodsEntity reference, each with a plain getter and setter and no
 * parsing or checks.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * 数量实体与商品信息分开
 */
public class SelfGoodsListEntity   {
    private String count;
    private SelfGoodsEntity goodsInfo;

    public SelfGoodsEntity getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(SelfGoodsEntity goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
