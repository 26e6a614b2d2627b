/*
 * Describes one store of the platform cart tab: id, name, type, a coupon flag, a cross-border url
 * and its supplier blocks, with every flag kept as the server's string. It differs from the
 * settlement's StoreEntity by holding SelfSupplierEntity instead of SupplierEntity and by carrying
 * no totals.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities.self;

import java.util.List;

/**
 * A store of the platform cart tab with its suppliers.
 */
public class SelfStoreEntity {
    private String storeId;
    private String storeName;
    private String storeType;
    /**
     * The coupon flag is a string, not a boolean, so test it by comparing text.
     */
    private String isHasCoupon;
    private String crossBorderUrl;
    private List<SelfSupplierEntity> supplierList;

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

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public List<SelfSupplierEntity> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SelfSupplierEntity> supplierList) {
        this.supplierList = supplierList;
    }

}
