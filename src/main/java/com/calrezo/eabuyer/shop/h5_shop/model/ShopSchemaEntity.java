/*
 * Serializable data holder for one shop's details: identity, address and coordinates, contact
 * channels, template, delivery fees and time windows, member and discount text, and self-pickup
 * info. Every field is a String with no initializer, so each reads null until its setter runs.
 * Numeric and flag-like values such as coordinates, fees and statuses are kept as text. The
 * accessors only read and write their fields, with no checks or conversion, and toString lists
 * every field.
 */
package com.calrezo.eabuyer.shop.h5_shop.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and copies serialized earlier then fail to
 * deserialize.
 */
public class ShopSchemaEntity implements Serializable {
    private String shopId;
    private String shopName;
    private String shopIntro;
    /**
     * shopLogo, shopUrl, wxdBarUrl and memberIconUrl are plain strings. The setters accept any
     * text, so a malformed or empty link only shows up where it is used.
     */
    private String shopLogo;
    private String shopUrl;
    private String shopAddr;
    private String shopProCity;
    /**
     * Coordinates are kept as text, so any numeric use needs parsing there, and a null or
     * unparsable value has to be handled by that caller.
     */
    private String shopLongitude;
    private String shopLatitude;
    /**
     * shopType, status, isCollect, transFeeStatus, deliveryType and isPublicService are held as
     * text, so compare them with equals rather than ==. A null value means the field was never set
     * or was set to null.
     */
    private String shopType;
    private String status;
    /**
     * contactTel and contactsPhone are separate fields with separate accessors; setting one does
     * not change the other.
     */
    private String contactTel;
    private String shopWeixin;
    private String wxdBarUrl;
    private String templateId;
    private String templateCode;
    /**
     * A count stored as text; a caller that needs a number must parse it, and a null or
     * non-numeric value fails there rather than here.
     */
    private String shopGoodsTotal;
    private String isCollect;
    /**
     * Fee and price fields store the text exactly as supplied; the setters enforce no currency or
     * decimal format.
     */
    private String toHomeFee; //送货上门费用
    private String minTotalPrice; //最低消费价格
    /**
     * Start and end times are strings with no format or ordering check, so a window whose end
     * precedes its start is stored unchanged.
     */
    private String toHomeStarTime; //送货上门开始时间
    private String toHomeEndTime;//送货上门结束时间
    private String toHomeArea;//送货上门范围
    private String deliveryTime;//配送时间
    private String transFeeStatus;//运费状态
    /**
     * minTransFee and minTransFeeDesc are set independently, so the description can disagree with
     * the amount.
     */
    private String minTransFee;
    private String minTransFeeDesc;
    private String memberIconUrl;
    private String memberLevelId;
    private String discountDescription;
    private String deliveryType;
    private String contactsName;//联系人名称
    private String contactsPhone;//联系电话
    /**
     * Independent of shopAddr; the two addresses are stored and printed separately.
     */
    private String reAddress;//收货地址
    private String selfGetStartime;//自提时间
    private String selfGetEndtime;//自提时间
    private String serviceDay;//配送日期服务日
    private String isPublicService;//是否服务公告

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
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

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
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

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getShopWeixin() {
        return shopWeixin;
    }

    public void setShopWeixin(String shopWeixin) {
        this.shopWeixin = shopWeixin;
    }

    public String getWxdBarUrl() {
        return wxdBarUrl;
    }

    public void setWxdBarUrl(String wxdBarUrl) {
        this.wxdBarUrl = wxdBarUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getShopGoodsTotal() {
        return shopGoodsTotal;
    }

    public void setShopGoodsTotal(String shopGoodsTotal) {
        this.shopGoodsTotal = shopGoodsTotal;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getToHomeFee() {
        return toHomeFee;
    }

    public void setToHomeFee(String toHomeFee) {
        this.toHomeFee = toHomeFee;
    }

    public String getMinTotalPrice() {
        return minTotalPrice;
    }

    public void setMinTotalPrice(String minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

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

    public String getToHomeArea() {
        return toHomeArea;
    }

    public void setToHomeArea(String toHomeArea) {
        this.toHomeArea = toHomeArea;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getTransFeeStatus() {
        return transFeeStatus;
    }

    public void setTransFeeStatus(String transFeeStatus) {
        this.transFeeStatus = transFeeStatus;
    }

    public String getMinTransFee() {
        return minTransFee;
    }

    public void setMinTransFee(String minTransFee) {
        this.minTransFee = minTransFee;
    }

    public String getMinTransFeeDesc() {
        return minTransFeeDesc;
    }

    public void setMinTransFeeDesc(String minTransFeeDesc) {
        this.minTransFeeDesc = minTransFeeDesc;
    }

    public String getMemberIconUrl() {
        return memberIconUrl;
    }

    public void setMemberIconUrl(String memberIconUrl) {
        this.memberIconUrl = memberIconUrl;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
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

    public String getReAddress() {
        return reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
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

    public String getServiceDay() {
        return serviceDay;
    }

    public void setServiceDay(String serviceDay) {
        this.serviceDay = serviceDay;
    }

    public String getIsPublicService() {
        return isPublicService;
    }

    public void setIsPublicService(String isPublicService) {
        this.isPublicService = isPublicService;
    }

    /**
     * Lists every field in declaration order and wraps each value in single quotes. A null field
     * therefore prints as 'null' and cannot be told apart from the text "null". For example, a
     * null shopId with shopName "A" gives shopId='null', shopName='A'.
     */
    @Override
    public String toString() {
        return "ShopSchemaEntity{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopIntro='" + shopIntro + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopUrl='" + shopUrl + '\'' +
                ", shopAddr='" + shopAddr + '\'' +
                ", shopProCity='" + shopProCity + '\'' +
                ", shopLongitude='" + shopLongitude + '\'' +
                ", shopLatitude='" + shopLatitude + '\'' +
                ", shopType='" + shopType + '\'' +
                ", status='" + status + '\'' +
                ", contactTel='" + contactTel + '\'' +
                ", shopWeixin='" + shopWeixin + '\'' +
                ", wxdBarUrl='" + wxdBarUrl + '\'' +
                ", templateId='" + templateId + '\'' +
                ", templateCode='" + templateCode + '\'' +
                ", shopGoodsTotal='" + shopGoodsTotal + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", toHomeFee='" + toHomeFee + '\'' +
                ", minTotalPrice='" + minTotalPrice + '\'' +
                ", toHomeStarTime='" + toHomeStarTime + '\'' +
                ", toHomeEndTime='" + toHomeEndTime + '\'' +
                ", toHomeArea='" + toHomeArea + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", transFeeStatus='" + transFeeStatus + '\'' +
                ", minTransFee='" + minTransFee + '\'' +
                ", minTransFeeDesc='" + minTransFeeDesc + '\'' +
                ", memberIconUrl='" + memberIconUrl + '\'' +
                ", memberLevelId='" + memberLevelId + '\'' +
                ", discountDescription='" + discountDescription + '\'' +
                ", deliveryType='" + deliveryType + '\'' +
                ", contactsName='" + contactsName + '\'' +
                ", contactsPhone='" + contactsPhone + '\'' +
                ", reAddress='" + reAddress + '\'' +
                ", selfGetStartime='" + selfGetStartime + '\'' +
                ", selfGetEndtime='" + selfGetEndtime + '\'' +
                ", serviceDay='" + serviceDay + '\'' +
                ", isPublicService='" + isPublicService + '\'' +
                '}';
    }
}
