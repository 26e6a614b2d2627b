/*
 * One star-shop list item carrying shop identity, sales and goods totals, promotion titles, two
 * icon URLs, full-reduce lines and coupons. Scalar fields have getter and setter pairs. The two
 * list fields have getters only, so they stay null unless something assigns the field without a
 * setter.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eabuyer.goods.model.entity.CouponEntity;

import java.util.List;

/**
 * 明星店铺列表的一项
 */
public class StarShopMoreEntity {

    private String shopId;
    private String shopName;
    private String shopLogo;
    /**
     * Sales and goods totals are Strings, so sorting or summing needs parsing by the caller.
     */
    private String shopSales;
    private String shopGoodsTotal;
    private String discountTitle;
    private String eptitle;
    /**
     * Icon URLs are kept as given; no check is made that they are well formed.
     */
    private String crossBorderIncoUrl;
    private String pubServiceIncoUrl;
    /**
     * No setter exists for this list or couponList.
     */
    private List<String> fullReduceInfo;
    private List<CouponEntity> couponList;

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

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }

    public String getShopGoodsTotal() {
        return shopGoodsTotal;
    }

    public void setShopGoodsTotal(String shopGoodsTotal) {
        this.shopGoodsTotal = shopGoodsTotal;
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

    public String getCrossBorderIncoUrl() {
        return crossBorderIncoUrl;
    }

    public void setCrossBorderIncoUrl(String crossBorderIncoUrl) {
        this.crossBorderIncoUrl = crossBorderIncoUrl;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public void setPubServiceIncoUrl(String pubServiceIncoUrl) {
        this.pubServiceIncoUrl = pubServiceIncoUrl;
    }

    /**
     * Returns the stored reference, which may be null when no data was assigned; callers should
     * check before iterating.
     */
    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    /**
     * Same null rule as getFullReduceInfo; the list holds CouponEntity from the goods module.
     */
    public List<CouponEntity> getCouponList() {
        return couponList;
    }
}
