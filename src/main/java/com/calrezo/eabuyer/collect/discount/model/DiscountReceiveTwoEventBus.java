/*
 * Event object holding an int state and one coupon model; the dialog's subscriber for this type
 * reads neither and posts a refresh that sets isDraw "2" on its first row.
 */
package com.calrezo.eabuyer.collect.discount.model;

public class DiscountReceiveTwoEventBus {

    private int state;
    private DiscountListModel discountListModel;


    public DiscountReceiveTwoEventBus(int state,DiscountListModel discountListModel) {
        this.state = state;
        this.discountListModel = discountListModel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DiscountListModel getDiscountListModel() {
        return discountListModel;
    }

    public void setDiscountListModel(DiscountListModel discountListModel) {
        this.discountListModel = discountListModel;
    }
}
