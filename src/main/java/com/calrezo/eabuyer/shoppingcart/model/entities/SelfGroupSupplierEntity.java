/*
 * Collects one supplier's data: its id and name, a list of GoodsSettleListEntity rows, the
 * preOrderSN and a toHome string. It also holds delivery options with a default delivery seq, and
 * group-buy addresses. Every member is a plain field with a getter and setter, and nothing
 * computes or checks values.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

public class SelfGroupSupplierEntity {
    private List<GoodsSettleListEntity> goodsList;
    private String supplierId;
    private String supplierName;
    private String preOrderSN;
    private String toHome;

    private String defaultDeliverySeq;
    /**
     * DeliveryInfoEntity is Comparable, so Collections.sort on this list orders it by isSelfget
     * with null values first.
     */
    private List<DeliveryInfoEntity> deliveryList;

    public String getDefaultDeliverySeq() {
        return defaultDeliverySeq;
    }

    public void setDefaultDeliverySeq(String defaultDeliverySeq) {
        this.defaultDeliverySeq = defaultDeliverySeq;
    }

    public List<DeliveryInfoEntity> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<DeliveryInfoEntity> deliveryList) {
        this.deliveryList = deliveryList;
    }

    /**
     * Declared between accessors, and its position has no effect. Like every list field here, it
     * starts null until set, so callers check before iterating.
     */
    private List<GroupAddressEntity> groupBuyAddressList;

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

    public String getPreOrderSN() {
        return preOrderSN;
    }

    public void setPreOrderSN(String preOrderSN) {
        this.preOrderSN = preOrderSN;
    }

    public List<GroupAddressEntity> getGroupBuyAddressList() {
        return groupBuyAddressList;
    }

    public void setGroupBuyAddressList(List<GroupAddressEntity> groupBuyAddressList) {
        this.groupBuyAddressList = groupBuyAddressList;
    }

    public List<GoodsSettleListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSettleListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getToHome() {
        return toHome;
    }
    public void setToHome(String toHome) {
        this.toHome = toHome;
    }
}
