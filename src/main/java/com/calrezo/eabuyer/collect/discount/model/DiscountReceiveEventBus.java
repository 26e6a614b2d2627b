package com.calrezo.eabuyer.collect.discount.model;

/**
 * Result of a coupon claim: 0 claimed, 1 failed.
 */
public class DiscountReceiveEventBus {

    private int state;

    public DiscountReceiveEventBus(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
