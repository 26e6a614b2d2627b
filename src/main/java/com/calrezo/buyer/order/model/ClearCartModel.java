/*
 * Carries one store's pre-order items with the store's id, name and logo and its sum, count and
 * fee totals, all as strings. Only sum has a setter, so it is the one total that can change after
 * parsing.
 */
package com.calrezo.buyer.order.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class ClearCartModel implements Serializable {

    /**
     * Kept as text; parse before arithmetic, and expect null if the key is absent.
     */
    private String sum;
    /**
     * Null when the data lacks the key, so check before iterating.
     */
    private List<PreOrderItem> preOrderItemList;
    private String storeID;
    private String totalFee;
    private String storeLogo;
    private String storeName;
    private String totalCount;

    public List<PreOrderItem> getPreOrderItemList() {
        return preOrderItemList;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSum() {
        return sum;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
