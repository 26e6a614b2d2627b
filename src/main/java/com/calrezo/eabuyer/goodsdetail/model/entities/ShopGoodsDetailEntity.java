/*
 * Holds the shop goods detail that ShopGoodsDetailModel.getGoodsDetail emits: the goods record in
 * goodsInfo, plus deliveryType, goodsAmtInShopcart, minToHomePrice, totalFee and a ShareInfo. The
 * amounts are Strings, and each accessor is a plain read or write, so a field the response omits
 * stays null.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import com.calrezo.eacommonframework.common.share.ShareInfo;

public class ShopGoodsDetailEntity {

    private String deliveryType;

    private String goodsAmtInShopcart;

    /**
     * Uses ShopGoodsEntity, a separate type from the SelfGoodsEntity returned by the self goods
     * detail request.
     */
    private ShopGoodsEntity goodsInfo;

    private String minToHomePrice;

    private ShareInfo shareInfo;

    private String totalFee;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getGoodsAmtInShopcart() {
        return goodsAmtInShopcart;
    }

    public void setGoodsAmtInShopcart(String goodsAmtInShopcart) {
        this.goodsAmtInShopcart = goodsAmtInShopcart;
    }

    public ShopGoodsEntity getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(ShopGoodsEntity goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getMinToHomePrice() {
        return minToHomePrice;
    }

    public void setMinToHomePrice(String minToHomePrice) {
        this.minToHomePrice = minToHomePrice;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
