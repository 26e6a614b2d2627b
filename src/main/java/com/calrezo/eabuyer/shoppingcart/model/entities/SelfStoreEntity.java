/*
 * Describes one store within a self-pickup settlement, grouping its to-home delivery terms, fee
 * and count totals, coupons, pre-orders and pickup details. It does no validation or computation.
 * Every field defaults to null, and every setter stores the reference it is given.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

public class SelfStoreEntity{
    private String storeId;

    private String storeName;

    private String storeLogo;

    private String deliveryType;

    /**
     * Fees, prices, counts and times here are kept as Strings, so any arithmetic or comparison
     * needs the caller to parse them first and to deal with null or unparsable text.
     */
    private String toHomeFee;

    private String minToHomePrice;

    private String toHomeArea;

    private String toHomeStarTime;

    private String toHomeEndTime;

    private String transFeeStatus;

    private String minTransFee;

    private String totalFee;

    private String totalCount;

    private String comment;

    /**
     * This list is reached through getCouponEntityList and setCouponEntityList rather than
     * accessors named after the field, so code that matches properties by accessor name sees
     * couponEntityList.
     */
    private List<CouponEntity> couponList;

    private List<PreOrderHomeEntity> preOrderList;

    /**
     * The field has the same name as its type. In type positions such as List<CouponEntity>, Java
     * still resolves the name to the class, and this field is reached through getCouponEntity.
     */
    private CouponEntity CouponEntity;

    /**
     * Pickup details for this store are held as a separate object that is null until set, so
     * callers that dereference it must check first.
     */
    private StoreSelfgetInfoEntity storeSelfgetInfo;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getToHomeFee() {
        return toHomeFee;
    }

    public void setToHomeFee(String toHomeFee) {
        this.toHomeFee = toHomeFee;
    }

    public String getMinToHomePrice() {
        return minToHomePrice;
    }

    public void setMinToHomePrice(String minToHomePrice) {
        this.minToHomePrice = minToHomePrice;
    }

    public String getToHomeArea() {
        return toHomeArea;
    }

    public void setToHomeArea(String toHomeArea) {
        this.toHomeArea = toHomeArea;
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

    public List<CouponEntity> getCouponEntityList() {
        return couponList;
    }

    public void setCouponEntityList(List<CouponEntity> couponList) {
        this.couponList = couponList;
    }

    public List<PreOrderHomeEntity> getPreOrderList() {
        return preOrderList;
    }

    public void setPreOrderList(List<PreOrderHomeEntity> preOrderList) {
        this.preOrderList = preOrderList;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public CouponEntity getCouponEntity() {
        return CouponEntity;
    }

    public void setCouponEntity(CouponEntity couponEntity) {
        // No this. is needed here because the parameter couponEntity differs from the field
        // CouponEntity in case.
        CouponEntity = couponEntity;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public StoreSelfgetInfoEntity getStoreSelfgetInfo() {
        return storeSelfgetInfo;
    }

    public void setStoreSelfgetInfo(StoreSelfgetInfoEntity storeSelfgetInfo) {
        this.storeSelfgetInfo = storeSelfgetInfo;
    }
}
