/*
 * Holds a group-buy store block of a platform settlement: the item count and store fee as the
 * server's strings, and the suppliers that make it up.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

/**
 * A group-buy store of a platform settlement.
 */
public class SelfGroupStoreEntity {
    private String totalCount;
    private String storeTotalFee;
    /**
     * The suppliers of this store; null until set.
     */
    private List<SupplierEntity> supplierList;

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

    public List<SupplierEntity> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SupplierEntity> supplierList) {
        this.supplierList = supplierList;
    }

}
