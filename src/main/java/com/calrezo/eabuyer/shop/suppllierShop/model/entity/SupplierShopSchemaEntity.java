/*
 * Holds a supplier shop's basic profile: identity, name, intro, logo, address and coordinates,
 * type and status, contact and URLs, goods total, follow state, member and discount details, and
 * several additional text fields. Every field is a String with a plain getter and setter. None is
 * validated, parsed, defaulted or copied, so each is null until set. toString writes every field,
 * for logging. It serves as the shopInfo part of SupplierShopDetailsListEntity.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import java.io.Serializable;

/**
 * 商铺基本信息实体
 */

public class SupplierShopSchemaEntity implements Serializable {

    /**
     * Kept as text; nothing here checks it against the shopId carried on goods items.
     */
    private String shopId;//店铺Id
    private String shopName;//店铺名称
    private String shopIntro;//店铺简介
    private String shopLogo;//店铺Logo
    private String shopWeixin;//店铺微信公众号名称
    private String shopAddr;//商铺地址
    /**
     * A single text field covering province, city and county; this class does not split it.
     */
    private String shopProCity;//省市县
    /**
     * Longitude and latitude stay strings as received. A consumer that needs numbers must parse
     * them and handle bad input: Double.parseDouble(null) throws NullPointerException, and "abc"
     * throws NumberFormatException.
     */
    private String shopLongitude;//店铺经度
    private String shopLatitude;//店铺纬度
    /**
     * Type and status are opaque strings; no set of allowed values is enforced here.
     */
    private String shopType;//店铺类型
    private String status;//店铺状态
    /**
     * SupplierShopDetailsListEntity also carries a serviceTel. The two phone fields are separate
     * and are not kept in step.
     */
    private String contactPhone;//联系电话
    private String shopUrl;//店铺URLs
    private String wxdBarUrl;//微小店购买二维码
    /**
     * A count held as text, so it is not range-checked, and as strings "10" would sort before "9".
     */
    private String shopGoodsTotal;//商铺商品总数
    /**
     * SupplierShopDetailsListEntity has its own isCollect; the two copies are independent.
     */
    private String isCollect;//是否关注
    private String memberIconUrl;
    private String memberLevelId;
    private String discountDescription;

    /**
     * Stored and returned as given, like the other fields; nothing in this class reads them.
     */
    private String heleCompany;
    private String heleStoreGrade;
    private String heleStoreGcMain;
    private String heleStoreGcDetail;
    /**
     * Spelled crossBorderIncoUrl, while the goods entity uses crossBorderUrl, so the two names do
     * not match.
     */
    private String crossBorderIncoUrl;

    /**
     * The getters and setters below are plain pass-throughs with no checks, so a null or "" passed
     * to a setter is stored as is.
     */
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

    public String getShopWeixin() {
        return shopWeixin;
    }

    public void setShopWeixin(String shopWeixin) {
        this.shopWeixin = shopWeixin;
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

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getWxdBarUrl() {
        return wxdBarUrl;
    }

    public void setWxdBarUrl(String wxdBarUrl) {
        this.wxdBarUrl = wxdBarUrl;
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

    public String getHeleCompany() {
        return heleCompany;
    }

    public void setHeleCompany(String heleCompany) {
        this.heleCompany = heleCompany;
    }

    public String getHeleStoreGrade() {
        return heleStoreGrade;
    }

    public void setHeleStoreGrade(String heleStoreGrade) {
        this.heleStoreGrade = heleStoreGrade;
    }

    public String getHeleStoreGcMain() {
        return heleStoreGcMain;
    }

    public void setHeleStoreGcMain(String heleStoreGcMain) {
        this.heleStoreGcMain = heleStoreGcMain;
    }

    public String getHeleStoreGcDetail() {
        return heleStoreGcDetail;
    }

    public void setHeleStoreGcDetail(String heleStoreGcDetail) {
        this.heleStoreGcDetail = heleStoreGcDetail;
    }

    public String getCrossBorderIncoUrl() {
        return crossBorderIncoUrl;
    }

    public void setCrossBorderIncoUrl(String crossBorderIncoUrl) {
        this.crossBorderIncoUrl = crossBorderIncoUrl;
    }

    @Override
    public String toString() {
        // Lists all 24 fields in declaration order, each as name='value'. A null field prints as
        // 'null', for example shopName='null', so a null and the text "null" look the same in the
        // output.
        return "SupplierShopSchemaEntity{" + "shopId='" + shopId + '\'' + ", shopName='" + shopName + '\'' + ", shopIntro='"
                + shopIntro + '\'' + ", shopLogo='" + shopLogo + '\'' + ", shopWeixin='" + shopWeixin + '\'' + ", shopAddr='" + shopAddr + '\'' + ", shopProCity='" + shopProCity + '\'' + ", shopLongitude='" + shopLongitude + '\'' + ", shopLatitude='" + shopLatitude + '\'' + ", shopType='" + shopType + '\'' + ", status='" + status + '\'' + ", contactPhone='" +contactPhone + '\'' + ", shopUrl='" + shopUrl + '\'' + ", wxdBarUrl='" + wxdBarUrl + '\'' + ", shopGoodsTotal='" + shopGoodsTotal + '\'' + ", isCollect='" + isCollect + '\'' + ", memberIconUrl='" + memberIconUrl + '\'' + ", memberLevelId='" + memberLevelId + '\'' + ", discountDescription='" + discountDescription + '\'' + ", heleCompany='" + heleCompany + '\'' + ", heleStoreGrade='" + heleStoreGrade + '\'' + ", heleStoreGcMain='" + heleStoreGcMain + '\'' + ", heleStoreGcDetail='" + heleStoreGcDetail + '\'' + ", crossBorderIncoUrl='" + crossBorderIncoUrl + '\'' + '}';
    }
}
