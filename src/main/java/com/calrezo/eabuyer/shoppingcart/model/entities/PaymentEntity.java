/*
 * Pairs a pay way's mode value with its name, both kept as the server's strings with no checks, so
 * either may be null.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * A pay way offered by a shop settlement.
 */
public class PaymentEntity {
    private String paymentMode;
    private String paymentName;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

}
