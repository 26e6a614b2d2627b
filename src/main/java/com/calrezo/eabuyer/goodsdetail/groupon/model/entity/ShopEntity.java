/*
 * Shop data for a group-buy goods: id, name, logo, type, contact phone, a cross-border url and a
 * list of strings, each stored as given with no logic. It shares its simple name with
 * goodsdetail.model.entities.ShopEntity, whose fields differ (storeId rather than shopId), so
 * imports must name the right package.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.model.entity;

import java.util.List;

/**
 * 拼团商品所属店铺
 */
public class ShopEntity {

    private String shopId;
    private String shopName;
    private String shopLogo;
    private String shopType;
    /**
     * Phone number as text, not validated.
     */
    private String contactTel;
    private String crossBorderIncoUrl;
    /**
     * The setter stores the list reference and the getter returns that same list, so edits through
     * it change this object.
     */
    private List<String> heleStoreGcDetailList;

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

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getCrossBorderIncoUrl() {
        return crossBorderIncoUrl;
    }

    public void setCrossBorderIncoUrl(String crossBorderIncoUrl) {
        this.crossBorderIncoUrl = crossBorderIncoUrl;
    }

    public List<String> getHeleStoreGcDetailList() {
        return heleStoreGcDetailList;
    }

    public void setHeleStoreGcDetailList(List<String> heleStoreGcDetailList) {
        this.heleStoreGcDetailList = heleStoreGcDetailList;
    }
}
