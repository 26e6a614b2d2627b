/*
 * Holds one pre-order's SelfGoodsListEntity goods, its delivery options, the default delivery seq,
 * the preOrderSN and a toHome string, all through plain accessors.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

public class PreOrderHomeEntity {
    private List<SelfGoodsListEntity> goodsList;
    /**
     * DeliveryInfoEntity is Comparable, so Collections.sort on this list puts null isSelfget
     * values first.
     */
    private List<DeliveryInfoEntity> deliveryList;

    /**
     * Set independently of deliveryList; nothing here checks that it matches any entry's
     * deliverySeq.
     */
    private String defaultDeliverySeq;
    private String preOrderSN;
    private String toHome;
    public List<SelfGoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SelfGoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<DeliveryInfoEntity> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<DeliveryInfoEntity> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public String getDefaultDeliverySeq() {
        return defaultDeliverySeq;
    }

    public void setDefaultDeliverySeq(String defaultDeliverySeq) {
        this.defaultDeliverySeq = defaultDeliverySeq;
    }

    public String getPreOrderSN() {
        return preOrderSN;
    }

    public void setPreOrderSN(String preOrderSN) {
        this.preOrderSN = preOrderSN;
    }

    public String getToHome() {
        return toHome;
    }
    public void setToHome(String toHome) {
        this.toHome = toHome;
    }
}
