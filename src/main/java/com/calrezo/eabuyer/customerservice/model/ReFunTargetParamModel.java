/*
 * Exposes only getters, and nothing in the class assigns the fields, so each value is null unless
 * filled from outside. The amounts stay as strings.
 */
package com.calrezo.eabuyer.customerservice.model;

/**
 * target_param of the refund screen.
 */
public class ReFunTargetParamModel {
    private String ordersn;
    private String totalAmount;
    private String deliveryFee;
    private String type;
    private String postalordersn;

    public String getOrdersn() {
        return ordersn;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getType() {
        return type;
    }

    public String getPostalordersn() {
        return postalordersn;
    }

}
