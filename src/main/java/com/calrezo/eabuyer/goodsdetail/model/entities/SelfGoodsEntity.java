/*
 * Holds one goods record from the goods detail response, with every value kept as a String,
 * including prices, counts and flags, so any numeric or yes/no reading is left to the code that
 * uses it. It is reached through SelfGoodsDetailEntity.getGoodsInfo(). SelfGoodsDetailModel reads
 * cityName and sendOffAddress from it to cache them in shared preferences, and writes a cached
 * sendOffAddress back when a response leaves that field empty. The accessors only read and write
 * their fields, with no checks or defaults, so a field the response omits stays null.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import java.util.List;

public class SelfGoodsEntity {

    private String limitNum;
    // 城市
    private String cityName;

    private String preDisPrice;

    private String isSpec;

    private String deliverySupport;

    private String discount;

    private String freeShipping;

    private String freeShippingTag;

    private String goodsId;

    /**
     * Held as a String like limitNum, saledNum and goodsSales; nothing in this class relates these
     * counts to one another, so a caller must parse them before comparing them.
     */
    private String goodsInventory;

    private String goodsProper;

    private String goodsSales;

    private String name;

    /**
     * Like preDisPrice, storePrice and discount, this price is a String, so formatting or
     * arithmetic needs parsing by the caller, and null or empty values are not checked here.
     */
    private String price;

    private String productId;

    private String saledNum;

    private String sellScopeLimit;
    // 发货地址
    private String sendOffAddress;

    private String serviceUrl;

    private String shopId;

    private String status;

    private String storePrice;

    private String supplyLocation;

    /**
     * Null when the response has no picture list; the setter stores the list reference it is
     * given, and the getter returns that same reference.
     */
    private List<ImageUrlEntity> viewPicList;

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPreDisPrice() {
        return preDisPrice;
    }

    public void setPreDisPrice(String preDisPrice) {
        this.preDisPrice = preDisPrice;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    public String getDeliverySupport() {
        return deliverySupport;
    }

    public void setDeliverySupport(String deliverySupport) {
        this.deliverySupport = deliverySupport;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getFreeShippingTag() {
        return freeShippingTag;
    }

    public void setFreeShippingTag(String freeShippingTag) {
        this.freeShippingTag = freeShippingTag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsProper() {
        return goodsProper;
    }

    public void setGoodsProper(String goodsProper) {
        this.goodsProper = goodsProper;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSaledNum() {
        return saledNum;
    }

    public void setSaledNum(String saledNum) {
        this.saledNum = saledNum;
    }

    public String getSellScopeLimit() {
        return sellScopeLimit;
    }

    public void setSellScopeLimit(String sellScopeLimit) {
        this.sellScopeLimit = sellScopeLimit;
    }

    public String getSendOffAddress() {
        return sendOffAddress;
    }

    public void setSendOffAddress(String sendOffAddress) {
        this.sendOffAddress = sendOffAddress;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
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

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public String getSupplyLocation() {
        return supplyLocation;
    }

    public void setSupplyLocation(String supplyLocation) {
        this.supplyLocation = supplyLocation;
    }

    public List<ImageUrlEntity> getViewPicList() {
        return viewPicList;
    }

    public void setViewPicList(List<ImageUrlEntity> viewPicList) {
        this.viewPicList = viewPicList;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }
}
