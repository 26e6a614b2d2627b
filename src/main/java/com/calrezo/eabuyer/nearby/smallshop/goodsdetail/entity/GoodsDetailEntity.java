/*
 * Public-field holder for one goods detail record plus cart, fee and delivery strings; the strings
 * start empty, while goodsInfo and shareInfo start null.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import com.calrezo.eacommonframework.common.share.ShareInfo;

public class GoodsDetailEntity {
    public ShopGoodsDetailSchema goodsInfo;
    public String minToHomePrice = "";
    public String goodsAmtInShopcart = "";
    public String totalFee = "";
    public String deliveryType = "";
    public String toHomeFee = "";
    public ShareInfo shareInfo;
}
