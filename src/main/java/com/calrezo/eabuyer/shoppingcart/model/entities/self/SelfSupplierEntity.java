/*
 * Groups one supplier's goods with that supplier's free-shipping flag and amount, all kept as
 * strings. ScContentProvider walks goodsList for each supplier of the first store, both to build
 * cart rows and to count items.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities.self;

import java.util.List;

public class SelfSupplierEntity {

    /**
     * 是否包邮 0-无 1-有
     */
    private String freeShipping;

    /**
     * Kept as a string like every other field here; nothing in this class parses or checks it.
     */
    private String freeShippingAmt;
    /**
     * Must not be null when ScContentProvider walks it, because its loops iterate the list without
     * a null check.
     */
    private List<SelfGoodsEntity> goodsList;
    private String supplierId;
    private String supplierName;

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getFreeShippingAmt() {
        return freeShippingAmt;
    }

    public void setFreeShippingAmt(String freeShippingAmt) {
        this.freeShippingAmt = freeShippingAmt;
    }

    public List<SelfGoodsEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SelfGoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
