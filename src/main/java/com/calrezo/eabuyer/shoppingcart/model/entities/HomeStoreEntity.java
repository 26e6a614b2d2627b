/*
 * Groups a store's delivery settings, its list of HomeGoodsEntity goods and a checked flag behind
 * plain accessors. Identity rests on storeId alone, because equals and hashCode both use it. Two
 * instances with the same storeId therefore match in sets, maps and List.contains, whatever their
 * goods or checked state.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

public class HomeStoreEntity {
    private String deliveryType;
    private String isHasCoupon;
    private String toHomeFee;
    private String minToHomePrice;
    private String toHomeArea;
    private String toHomeStartTime;
    private String toHomeEndTime;
    private String transFeeStatus;
    private String minTransFee;
    private List<HomeGoodsEntity> goodsList;
    /**
     * Protected, so subclasses and classes in this package reach these three fields without the
     * accessors.
     */
    protected boolean checked;
    protected String storeId;
    protected String storeName;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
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

    public String getToHomeStartTime() {
        return toHomeStartTime;
    }

    public void setToHomeStartTime(String toHomeStartTime) {
        this.toHomeStartTime = toHomeStartTime;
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

    public List<HomeGoodsEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<HomeGoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    /**
     * 按 storeId 判断是否为同一店铺
     * @param o 上层需要比较的对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain HomeStoreEntity, even
        // with the same storeId.
        if (o == null || getClass() != o.getClass()) return false;

        HomeStoreEntity that = (HomeStoreEntity) o;

        // Throws NullPointerException if this storeId is null, and returns false when only
        // that.storeId is null. For example, "A" against "A" is true.
        return storeId.equals(that.storeId);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals. Changing storeId while the object is a HashSet member
        // or HashMap key leaves it filed under the old hash.
        return storeId.hashCode();
    }

}
