/*
 * Holds one goods entry of a package: its spec, goods, price, stock, shop and promotion fields,
 * plus a selection flag and a spec property map. Almost every value is a String, including prices,
 * counts, distance and flag-like fields. Nothing is parsed or checked here, so any arithmetic or
 * comparison is left to the code that reads these values. SuitPackageModel keeps a list of these
 * objects, and every accessor only reads or writes one field, with no side effects.
 */
package com.calrezo.eabuyer.suit.model;

import java.util.Map;

public class SuitGoodsModel {
    /**
     * The spec fields are separate from the goods fields below, so an entry can carry both ids.
     * Every String field stays null until it is set.
     */
    private String specId;
    private String specName;
    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * Price, original price, sales and inventory are text. A caller that sums or compares them
     * must parse them first and handle null or non-numeric values.
     */
    private String goodsPrice;
    private String goodsOrigPrice;
    private String goodsSales;
    private String goodsInventory;
    /**
     * Several fields used by the accessors below are declared further down the class. Java allows
     * this, because field order does not affect access from methods.
     */
    private String specDescription;
    public String getSpecDescription() {
        return specDescription;
    }

    public void setSpecDescription(String specDescription) {
        this.specDescription = specDescription;
    }


    public boolean isHasSelectSpec() {
        return hasSelectSpec;
    }

    public void setHasSelectSpec(boolean hasSelectSpec) {
        this.hasSelectSpec = hasSelectSpec;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * This is a primitive flag, so it reads false until setHasSelectSpec is called. It is not
     * derived from specId or from any other field.
     */
    private boolean hasSelectSpec;
    /**
     * vipPrice and goodsCount are text as well. goodsCount is not checked against goodsInventory
     * here.
     */
    private String vipPrice;
    private String goodsCount;


    private String goodsType;
    private String status;
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String distance;
    private String distanceDic;
    private String shopType;
    private String discountTitle;
    private String eptitle;
    private String subjectTitle;
    private String goodsDesc;
    private String costEffective;
    private String goodsTransfee;
    private String crossBorder;
    private String sendArea;
    private String crossBorderUrl;
    private String minPeople;
    private String crossBorderShopUrl;
    private String fullReduceTitle;
    /**
     * isHasCoupon and isFree are String flags, not booleans. Their accessors are getIsHasCoupon
     * and getIsFree, and callers must compare text values.
     */
    private String isHasCoupon;
    private String isFree;
    private String goodsSaveMoney;
    /**
     * This public raw Map can be read or replaced without the accessors. Its keys and values are
     * untyped, so callers must cast the entries themselves.
     */
    public Map specPropertyMap;




    /**
     * Returns the stored map itself, so changes made through the result show up in this object.
     */
    public Map getSpecPropertyMap() {
        return specPropertyMap;
    }

    /**
     * Keeps the caller's map reference rather than a copy, and accepts null.
     */
    public void setSpecPropertyMap(Map specPropertyMap) {
        this.specPropertyMap = specPropertyMap;
    }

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

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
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

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getCostEffective() {
        return costEffective;
    }

    public void setCostEffective(String costEffective) {
        this.costEffective = costEffective;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
    }

    public String getCrossBorder() {
        return crossBorder;
    }

    public void setCrossBorder(String crossBorder) {
        this.crossBorder = crossBorder;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getMinPeople() {
        return minPeople;
    }

    public void setMinPeople(String minPeople) {
        this.minPeople = minPeople;
    }

    public String getCrossBorderShopUrl() {
        return crossBorderShopUrl;
    }

    public void setCrossBorderShopUrl(String crossBorderShopUrl) {
        this.crossBorderShopUrl = crossBorderShopUrl;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getGoodsSaveMoney() {
        return goodsSaveMoney;
    }

    public void setGoodsSaveMoney(String goodsSaveMoney) {
        this.goodsSaveMoney = goodsSaveMoney;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
