/*
 * Carries one saved shop as the server lists it: its id, name and type, address, logo and link
 * addresses, offer text, full-reduction lines and coupons. The class has getters only, so its
 * values are read exactly as received. CollectShopVM reads every getter to build a row, storing
 * logoUrl as picUrl and shopType as shopTypes.
 */
package com.calrezo.eabuyer.collect.model;

import java.util.List;
import com.calrezo.eabuyer.goods.model.entity.CouponEntity;

/**
 * A saved shop as the server lists it.
 */
public class CollectShopListModel {
    private String shopId;
    private String shopName;
    private String shopType;
    private String address;
    private String logoUrl;
    private String crossBorderUrl;
    private String pubServiceIncoUrl;
    private String cashierOffers;
    private String discountTitle;
    private String eptitle;
    /**
     * Both list getters hand back the field itself, not a copy, so a caller that changes a
     * returned list changes this model's list.
     */
    private List<String> fullReduceInfo;
    private List<CouponEntity> couponList;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getAddress() {
        return address;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public String getCashierOffers() {
        return cashierOffers;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public List<CouponEntity> getCouponList() {
        return couponList;
    }

}
