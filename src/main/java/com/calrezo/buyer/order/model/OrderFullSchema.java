/*
 * Serializable aggregate for one full order: the provider's phone, the receiver Address, the base
 * order data, the delivery option, the receipt data, the sub-order number, the order key, a
 * refund-apply flag and the pay type. It only stores and returns these through plain accessors,
 * with no checks or derived values, so every object field stays null until its setter is called.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

public class OrderFullSchema implements Serializable {
    // 商家人电话
    private String providerPhone;
    /**
     * 收货人数据
     */
    private Address receiverInfo;
    /**
     * 订单基本信息
     */
    private OrderBaseSchema orderBaseInfo;
    /**
     * 配送信息
     */

    private DeliveryInfoSchema deliveryInfo;
    /**
     * 发票信息
     */

    private ReceiptInfoSchema receiptType;
    /**
     * 子单号
     */
    private String deliverSN;
    /**
     * 订单的唯一标识
     */
    private String Sk;
    /**
     * 退货申请标识
     */
    private int isRefundApply;
    /**
     * 支付方式
     */
    private String payType;

    public String getProviderPhone() {
        return providerPhone;
    }

    public void setProviderPhone(String providerPhone) {
        this.providerPhone = providerPhone;
    }

    public OrderBaseSchema getOrderBaseInfo() {
        return orderBaseInfo;
    }

    public void setOrderBaseInfo(OrderBaseSchema orderBaseInfo) {
        this.orderBaseInfo = orderBaseInfo;
    }

    /**
     * Returns the same Address type that the address editing form builds and sends.
     */
    public Address getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(Address receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public DeliveryInfoSchema getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfoSchema deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * Returns the receipt (invoice) data, even though the getter is named after a type.
     */
    public ReceiptInfoSchema getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(ReceiptInfoSchema receiptType) {
        this.receiptType = receiptType;
    }

    public String getDeliverSN() {
        return deliverSN;
    }

    public void setDeliverSN(String deliverSN) {
        this.deliverSN = deliverSN;
    }

    public String getSk() {
        return Sk;
    }

    /**
     * The field is named Sk with a capital letter, so the lowercase parameter can be assigned to
     * it without a this prefix.
     */
    public void setSk(String sk) {
        Sk = sk;
    }

    /**
     * A primitive int, so it reads 0 when the server data never set it.
     */
    public int getIsRefundApply() {
        return isRefundApply;
    }

    public void setIsRefundApply(int isRefundApply) {
        this.isRefundApply = isRefundApply;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
