/*
 * Describes one store block of a platform settlement: identity and type, a cross-border url and
 * title, totals, the store's full-reduction rule, its coupons and its suppliers. Counts and fees
 * stay the server's strings, while the reduction and coupons reuse the confirm-order entities.
 * Nothing is computed here; every field is filled from the reply and read through plain accessors.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;
import com.calrezo.eabuyer.order.confirmorder.model.entity.CouponInfo;
import com.calrezo.eabuyer.order.confirmorder.model.entity.FullReduce;

/**
 * A store of a platform settlement with its suppliers, coupons and full-reduction.
 */
public class StoreEntity {
    private String storeId;
    private String storeName;
    private String storeType;
    private String crossBorderUrl;
    private String storeEptitle;
    /**
     * Count and fee are strings as sent; parse them before adding them across stores, since string
     * concatenation would join "2" and "3" into "23".
     */
    private String totalCount;
    private String storeTotalFee;
    /**
     * Null until set.
     */
    private FullReduce fullReduce;
    /**
     * The lower-case l in couponlist carries into the accessor names getCouponlist and
     * setCouponlist.
     */
    private List<CouponInfo> couponlist;
    /**
     * The supplier blocks of this store; null until set.
     */
    private List<SupplierEntity> supplierList;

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

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getStoreEptitle() {
        return storeEptitle;
    }

    public void setStoreEptitle(String storeEptitle) {
        this.storeEptitle = storeEptitle;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getStoreTotalFee() {
        return storeTotalFee;
    }

    public void setStoreTotalFee(String storeTotalFee) {
        this.storeTotalFee = storeTotalFee;
    }

    public FullReduce getFullReduce() {
        return fullReduce;
    }

    public void setFullReduce(FullReduce fullReduce) {
        this.fullReduce = fullReduce;
    }

    public List<CouponInfo> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponInfo> couponlist) {
        this.couponlist = couponlist;
    }

    public List<SupplierEntity> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SupplierEntity> supplierList) {
        this.supplierList = supplierList;
    }

}
