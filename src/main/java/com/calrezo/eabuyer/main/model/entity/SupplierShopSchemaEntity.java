/*
 * Holds one supplier shop's basic profile as twenty-four String fields with plain getters and
 * setters and a toString that lists them all. No field has an initializer, so each starts null,
 * and setters store whatever they receive without checks or trimming. Numeric and flag values such
 * as the coordinates, the online goods total and the collect flag are kept as text, so any
 * arithmetic or comparison needs parsing or string equality at the call site. Being Serializable,
 * it can sit as the shopInfo field of SupplierShopDetailsListEntity when that entity is
 * serialized.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.io.Serializable;

/**
 * Unlike SupplierShopParamEntity, whose shop id defaults to an empty string, this class leaves
 * shopId null until setShopId is called, so code moving an id between the two must handle null.
 */
public class SupplierShopSchemaEntity implements Serializable {
    /*供应商Shop基本信息*/
    private String shopId;
    private String shopName;// =商铺名称
    private String shopIntro;//= 商铺简介
    private String shopLogo;// = 商铺LOGO
    private String shopWeixin;// = 商铺微信号
    private String shopAddr;//商铺地址
    private String shopProCity;//比如“四川-成都”
    /**
     * Longitude and latitude arrive as strings; Double.parseDouble turns "30.5" into 30.5, but a
     * null value throws NullPointerException and non-numeric text throws NumberFormatException, so
     * parse with care.
     */
    private String shopLongitude;//经度
    private String shopLatitude;//纬度
    private String shopType;// = 店铺类型
    private String status;//=  店铺状态
    private String contactPhone;//联系人电话
    private String shopUrl;//店内链接

    /**
     * The QR code link is stored as given; nothing here checks that it or the other URL fields are
     * well-formed.
     */
    private String wxdBarUrl;//二维码链接
    /**
     * The count is text: Integer.parseInt("12") yields 12, while a null or empty value cannot be
     * parsed, so check it before converting.
     */
    private String shopGoodsTotal;//供应商商品 ONLINE 总数
    /**
     * Compare with "1".equals(isCollect) rather than isCollect.equals("1"): the first gives false
     * while the field is still null, the second throws NullPointerException.
     */
    private String isCollect;//1-已收藏、0-未收藏
    private String memberIconUrl;//等级图标URL
    /**
     * The level id stays a string, so ordering levels needs parsing first; compared as text, "10"
     * sorts before "9".
     */
    private String memberLevelId;//会员等级
    private String discountDescription;//折扣描述
    private String heleCompany;//母公司
    private String heleStoreGrade;//店铺等级
    private String heleStoreGcMain;//店铺主营类目
    private String heleStoreGcDetail;//店铺进口商品类目
    /**
     * Like the other fields, it is kept verbatim and printed last in toString.
     */
    private String crossBorderIncoUrl;

    /**
     * Getters return the stored reference directly, so a field that was never set reaches the
     * caller as null.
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

    /**
     * Prints all twenty-four fields in declaration order, each wrapped in single quotes; a field
     * that was never set appears as 'null'.
     */
    @Override
    public String toString() {
        return "SupplierShopSchemaEntity{" +
                "shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopIntro='" + shopIntro + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopWeixin='" + shopWeixin + '\'' +
                ", shopAddr='" + shopAddr + '\'' +
                ", shopProCity='" + shopProCity + '\'' +
                ", shopLongitude='" + shopLongitude + '\'' +
                ", shopLatitude='" + shopLatitude + '\'' +
                ", shopType='" + shopType + '\'' +
                ", status='" + status + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", shopUrl='" + shopUrl + '\'' +
                ", wxdBarUrl='" + wxdBarUrl + '\'' +
                ", shopGoodsTotal='" + shopGoodsTotal + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", memberIconUrl='" + memberIconUrl + '\'' +
                ", memberLevelId='" + memberLevelId + '\'' +
                ", discountDescription='" + discountDescription + '\'' +
                ", heleCompany='" + heleCompany + '\'' +
                ", heleStoreGrade='" + heleStoreGrade + '\'' +
                ", heleStoreGcMain='" + heleStoreGcMain + '\'' +
                ", heleStoreGcDetail='" + heleStoreGcDetail + '\'' +
                ", crossBorderIncoUrl='" + crossBorderIncoUrl + '\'' +
                '}';
    }
}
