/*
 * Holds the result of a general settlement: group-buy and regular stores, receiver and receipt,
 * goods status entries, activities, a platform coupon, the amount to pay and several text flags.
 * It has no logic. Every field is null until set, and getters hand back the stored references, so
 * mutating a returned list changes this object.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;

import java.util.List;

public class SettleResultEntity {

    /**
     * Group-buy stores are kept here as SelfGroupStoreEntity entries, and other stores as
     * StoreEntity entries in storeList; nothing links or reconciles the two lists.
     */
    private List<SelfGroupStoreEntity> selfGrouponStoreList;

    private List<StoreEntity> storeList;

    /**
     * This is free text, and nothing here limits its values, so any checking happens in the code
     * that reads it.
     */
    private String type;

    /**
     * selfGetName, selfGetPhone and haveSelfGetList match fields in SelfSettleResultEntity, but
     * there is no shared base type, so edits must be made in both.
     */
    private String selfGetName;
    private String selfGetPhone;

    private String haveOverseasGoods;
    private String haveSelfGetList;

    private GoodsReceiverEntity receiverInfo;

    private ReceiptInfoEntity receipt;

    private List<GoodsStatusEntity> goodsStatusList;

    private String goodsStatusResult;

    private String wrongMsg;

    private List<ActivityEntity> activityList;

    /**
     * This is a single object rather than a list, so a result holds at most one platform coupon.
     */
    private PlatformCouponEntity platCouponObj;

    /**
     * The payable amount is a String, so callers must parse it, and a null here means it was never
     * set rather than zero.
     */
    private String factPayment;

    /**
     * Like the other flags, this is a String that must be compared as text with null handled, and
     * its accessors keep the all-lowercase spelling.
     */
    private String  havecoupon;


    public String getHavecoupon() {
        return havecoupon;
    }

    public void setHavecoupon(String havecoupon) {
        this.havecoupon = havecoupon;
    }

    public String getFactPayment() {
        return factPayment;
    }

    public void setFactPayment(String factPayment) {
        this.factPayment = factPayment;
    }

    public PlatformCouponEntity getPlatCouponObj() {
        return platCouponObj;
    }

    public void setPlatCouponObj(PlatformCouponEntity platCouponObj) {
        this.platCouponObj = platCouponObj;
    }

    public List<ActivityEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityEntity> activityList) {
        this.activityList = activityList;
    }

    public String getWrongMsg() {
        return wrongMsg;
    }

    public void setWrongMsg(String wrongMsg) {
        this.wrongMsg = wrongMsg;
    }

    public List<GoodsStatusEntity> getGoodsStatusList() {
        return goodsStatusList;
    }

    public void setGoodsStatusList(List<GoodsStatusEntity> goodsStatusList) {
        this.goodsStatusList = goodsStatusList;
    }

    public String getGoodsStatusResult() {
        return goodsStatusResult;
    }

    public void setGoodsStatusResult(String goodsStatusResult) {
        this.goodsStatusResult = goodsStatusResult;
    }


    public ReceiptInfoEntity getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptInfoEntity receipt) {
        this.receipt = receipt;
    }

    public GoodsReceiverEntity getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(GoodsReceiverEntity receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public List<SelfGroupStoreEntity> getSelfGrouponStoreList() {
        return selfGrouponStoreList;
    }

    public void setSelfGrouponStoreList(List<SelfGroupStoreEntity> selfGrouponStoreList) {
        this.selfGrouponStoreList = selfGrouponStoreList;
    }



    public List<StoreEntity> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreEntity> storeList) {
        this.storeList = storeList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSelfGetName() {
        return selfGetName;
    }

    public void setSelfGetName(String selfGetName) {
        this.selfGetName = selfGetName;
    }

    public String getSelfGetPhone() {
        return selfGetPhone;
    }

    public void setSelfGetPhone(String selfGetPhone) {
        this.selfGetPhone = selfGetPhone;
    }

    public String getHaveOverseasGoods() {
        return haveOverseasGoods;
    }

    public void setHaveOverseasGoods(String haveOverseasGoods) {
        this.haveOverseasGoods = haveOverseasGoods;
    }

    public String getHaveSelfGetList() {
        return haveSelfGetList;
    }

    public void setHaveSelfGetList(String haveSelfGetList) {
        this.haveSelfGetList = haveSelfGetList;
    }
}
