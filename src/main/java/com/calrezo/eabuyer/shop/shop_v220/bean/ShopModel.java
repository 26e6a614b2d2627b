/*
 * Serializable holder for small-shop details. Every field is a String, including prices, fees and
 * times, so callers parse them themselves. No serialVersionUID is declared, so adding or removing
 * fields changes the computed id.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import java.io.Serializable;

/**
 * 小店信息：名称、logo、地址、联系方式、配送方式、起送价和配送费、营业和配送时间
 */
public class ShopModel implements Serializable {

    /**
     * This field is declared first, but its accessors sit at the end of the class.
     */
    private String discountDescription;
    /**
     * Shop identity: id, name, logo, link, type and address.
     */
    private String shopId;
    private String shopName;
    private String shopLogo;
    private String shopUrl;
    private String shopType;
    private String shopAddr;
    /**
     * The region and the introduction are kept as plain text.
     */
    private String shopProCity;
    private String shopIntro;
    /**
     * contactTel is separate from contactsName and contactsPhone; none of them is checked here.
     */
    private String contactTel;
    private String contactsName;
    private String contactsPhone;
    /**
     * deliveryType is the raw value and is not checked.
     */
    private String deliveryType;
    /**
     * This flag is a String, not a boolean.
     */
    private String isPublicService;
    /**
     * The minimum order price and minimum delivery fee are kept as text; compare them only after
     * parsing.
     */
    private String minTotalPrice;
    private String minTransFee;
    /**
     * reAddress and remark are free text.
     */
    private String reAddress;
    private String remark;
    /**
     * The self-pickup start and end times are paired, but neither is checked against the other.
     */
    private String selfGetStartime;
    private String selfGetEndtime;
    /**
     * Kept as text exactly as received.
     */
    private String serviceAptIncoUrl;
    /**
     * serviceDay is stored without parsing.
     */
    private String serviceDay;
    /**
     * The home-delivery fee and its start and end times are kept as text.
     */
    private String toHomeFee;
    private String toHomeStarTime;
    /**
     * The end time is not checked against toHomeStarTime.
     */
    private String toHomeEndTime;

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

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopProCity() {
        return shopProCity;
    }

    public void setShopProCity(String shopProCity) {
        this.shopProCity = shopProCity;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getIsPublicService() {
        return isPublicService;
    }

    public void setIsPublicService(String isPublicService) {
        this.isPublicService = isPublicService;
    }

    public String getMinTotalPrice() {
        return minTotalPrice;
    }

    public void setMinTotalPrice(String minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

    public String getMinTransFee() {
        return minTransFee;
    }

    public void setMinTransFee(String minTransFee) {
        this.minTransFee = minTransFee;
    }

    public String getReAddress() {
        return reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSelfGetStartime() {
        return selfGetStartime;
    }

    public void setSelfGetStartime(String selfGetStartime) {
        this.selfGetStartime = selfGetStartime;
    }

    public String getSelfGetEndtime() {
        return selfGetEndtime;
    }

    public void setSelfGetEndtime(String selfGetEndtime) {
        this.selfGetEndtime = selfGetEndtime;
    }

    public String getServiceAptIncoUrl() {
        return serviceAptIncoUrl;
    }

    public void setServiceAptIncoUrl(String serviceAptIncoUrl) {
        this.serviceAptIncoUrl = serviceAptIncoUrl;
    }

    public String getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(String serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getToHomeFee() {
        return toHomeFee;
    }

    public void setToHomeFee(String toHomeFee) {
        this.toHomeFee = toHomeFee;
    }

    /**
     * The getter follows the field's spelling.
     */
    public String getToHomeStarTime() {
        return toHomeStarTime;
    }

    public void setToHomeStarTime(String toHomeStarTime) {
        this.toHomeStarTime = toHomeStarTime;
    }

    public String getToHomeEndTime() {
        return toHomeEndTime;
    }

    public void setToHomeEndTime(String toHomeEndTime) {
        this.toHomeEndTime = toHomeEndTime;
    }

    /**
     * Accessors for the first-declared field.
     */
    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }
}
