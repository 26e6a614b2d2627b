/*
 * One goods item as shop and nearby lists carry it: ids, name, logo, prices, sales, delivery fee,
 * type, status and promotion titles. All fields are Strings with a plain setter and getter each.
 * NearByShop reads the logo and price when it builds list rows. Because every field is a String,
 * the whole object can go through Java serialization, for example inside a Bundle.
 */
package com.calrezo.eabuyer.nearby.model;

import java.io.Serializable;

/**
 * Basic data of one goods item in shop and nearby lists.
 */
public class GoodsBasic implements Serializable {

    private String goodsId;
    private String goodsName;
    /**
     * NearByShop copies this value into each goods row's image.
     */
    private String goodsLogo;
    /**
     * Both prices are text, so a discount or total needs parsing by the caller; NearByShop copies
     * goodsPrice into the row unchanged.
     */
    private String goodsPrice;
    private String goodsOrigPrice;
    private String goodsSales;
    /**
     * Delivery fee is text as well, with no default value; it is null until set.
     */
    private String goodsTransfee;
    private String goodsType;
    private String shopId;
    /**
     * Status and type are opaque codes here; no values are checked or mapped.
     */
    private String status;
    private String subjectTitle;
    private String discountTitle;
    private String eptitle;
    /**
     * The promotion titles are independent strings, and any of them may be null.
     */
    private String fullReduceTitle;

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

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }
}
