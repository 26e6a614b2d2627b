/*
 * Holds one flagship goods item for display, built from a ShopGoodsBasicSchemaEntity by copying
 * fifteen of its values one to one. FlagShipSearchFunction creates one per entity in a page's
 * goods list. Every value is kept as a String, including prices, sales and the coupon flag, so any
 * parsing or formatting is left to the code that reads it.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;

/**
 * 供货商旗舰店商品
 */

public class FlagShipGoodsViewObject {
    private String shopId;
    private String goodsId;
    private String goodsLogo;
    private String goodsName;
    /**
     * Price strings are copied unparsed, so comparing or summing them needs a numeric conversion
     * first.
     */
    private String goodsPrice;
    private String goodsOrigPrice;
    private String discountTitle;
    private String eptitle;
    private String subjectTitle;
    private String crossBorderUrl;
    private String fullReduceTitle;
    private String goodsTransfee;
    private String sendArea;
    /**
     * This is a String rather than a boolean, so callers test its text instead of a true/false
     * value.
     */
    private String isHasCoupon;
    private String goodsSales;
    /**
     * The argument must not be null, because each line calls a getter on it. Values are read once,
     * so later changes to the entity do not reach this object, and the setters here do not write
     * back to the entity.
     */
    public FlagShipGoodsViewObject(ShopGoodsBasicSchemaEntity shopGoodsBasicSchemaEntity){
        shopId=shopGoodsBasicSchemaEntity.getShopId();
        goodsId=shopGoodsBasicSchemaEntity.getGoodsId();
        goodsLogo=shopGoodsBasicSchemaEntity.getGoodsLogo();
        goodsName=shopGoodsBasicSchemaEntity.getGoodsName();
        goodsPrice=shopGoodsBasicSchemaEntity.getGoodsPrice();
        goodsOrigPrice=shopGoodsBasicSchemaEntity.getGoodsOrigPrice();
        discountTitle=shopGoodsBasicSchemaEntity.getDiscountTitle();
        eptitle=shopGoodsBasicSchemaEntity.getEptitle();
        subjectTitle=shopGoodsBasicSchemaEntity.getSubjectTitle();
        crossBorderUrl=shopGoodsBasicSchemaEntity.getCrossBorderUrl();
        fullReduceTitle=shopGoodsBasicSchemaEntity.getFullReduceTitle();
        goodsTransfee=shopGoodsBasicSchemaEntity.getGoodsTransfee();
        sendArea=shopGoodsBasicSchemaEntity.getSendArea();
        isHasCoupon=shopGoodsBasicSchemaEntity.getIsHasCoupon();
        goodsSales=shopGoodsBasicSchemaEntity.getGoodsSales();
    }

    /**
     * These accessors are plain: setters only store the value and, unlike
     * ShopPromotionDialogViewObject, notify no listener, so a bound view will not refresh by
     * itself after a change.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }
}
