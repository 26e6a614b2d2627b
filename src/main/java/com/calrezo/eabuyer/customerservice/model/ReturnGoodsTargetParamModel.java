/*
 * Getter-only holder for one goods line of an order. Nothing here assigns the fields, so each
 * stays null unless set from outside, and counts and prices are kept as strings.
 */
package com.calrezo.eabuyer.customerservice.model;

/**
 * target_param of the older return-goods screen.
 */
public class ReturnGoodsTargetParamModel {
    private String ordersn;
    private String goodsId;
    private String goodsName;
    private String goodsCount;
    /**
     * RetrunGoodsVM copies this into its returnMaxNum, the type into where and the price into
     * goodsMoney.
     */
    private String isReshipQuantity;
    private String logoUrl;
    private String goodsPrice;
    private String type;
    private String specId;
    private String specName;
    private String postalordersn;

    public String getOrdersn() {
        return ordersn;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getIsReshipQuantity() {
        return isReshipQuantity;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getType() {
        return type;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getPostalordersn() {
        return postalordersn;
    }

}
