package com.calrezo.eacommonframework.common.base.user;

/**
 * One entry of the order-status list in the user-centre reply: the status id (10 awaiting payment, 20 awaiting
 * shipment, 30 awaiting receipt, 60 refund/after-sale) and the number of orders in it. The Me tab's badges read
 * both once the list has gone through MyHomeEntity's JSON into OrderStatusViewModel.
 */
public class OrderStatus {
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
