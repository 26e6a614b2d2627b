/*
 * Pairs one order-status id with its count, both as Strings; nothing here checks that the id is
 * one of the known values.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

/**
 * 订单状态角标：状态 id（10 待付款、20 待发货、30 待收货、60 退款/售后）和数量
 */
public class OrderStatusViewModel {

    private String statusId;
    private String total;

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
