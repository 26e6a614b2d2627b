/*
 * Holds the switch state as the raw String.
 */
package com.calrezo.eabuyer.order.qrcodepay.model.entity;

/**
 * Payment-code switch state: "0" off, "1" on.
 */
public class PaySwitchEntity {
    /**
     * Null until it is set.
     */
    private String paySwitch;

    public String getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(String paySwitch) {
        this.paySwitch = paySwitch;
    }

}
