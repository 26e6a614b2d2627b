/*
 * Plain holder for one saved goods item: its id, name, type and shop, picture URL, current and
 * original price, area, cross-border URL, promotion titles and transport fee. All are strings with
 * getters only, so values come from parsing, and prices must be parsed before any arithmetic.
 */
package com.calrezo.eabuyer.collect.model;

/**
 * A saved goods item as the server lists it.
 */
public class CollectGoodsListModel {
    private String goodsId;
    private String goodsName;
    /**
     * Kept raw; nothing here interprets it.
     */
    private String goodsType;
    private String shopId;
    private String shopName;
    private String picUrl;
    private String goodsPrice;
    /**
     * A string beside goodsPrice; this class does not compare the two.
     */
    private String goodsOrigPrice;
    private String sendArea;
    private String crossBorderUrl;
    private String subjectTitle;
    private String discountTitle;
    private String goodsTransfee;
    private String fullReduceTitle;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

}
