/*
 * Summary of one order: store, status, goods lines and money totals, all read-only. orderStatus is
 * the only int, so it can be switched on directly, while the amounts stay strings for callers to
 * parse.
 */
package com.calrezo.buyer.order.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class OrderBaseSchema implements Serializable {

    private String storeLogoUrl;
    private String storeName;
    private String orderStatusName;
    /**
     * Same element type as PreOrderItem's goods list; null if the data lacks the key.
     */
    private List<SelectedGoodsSchema> goodsList;
    private String totalGoodsQuantity;
    private String totalAmount;
    private String storeId;
    private String orderSN;
    /**
     * A primitive, so it reads 0 when the key is missing; orderStatusName holds the status
     * separately as text.
     */
    private int orderStatus;
    private String tradeNo;
    private String orderTime;
    private String totalGoodsPrice;
    private String deliveryFee;

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public List<SelectedGoodsSchema> getGoodsList() {
        return goodsList;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalGoodsPrice() {
        return totalGoodsPrice;
    }

    public String getTotalGoodsQuantity() {
        return totalGoodsQuantity;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
