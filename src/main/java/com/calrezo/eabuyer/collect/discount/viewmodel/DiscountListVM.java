/*
 * Display values for one coupon row, copied from a DiscountListModel in the constructor. Only
 * isDraw can change afterwards, so a row can be marked claimed without reloading.
 */
package com.calrezo.eabuyer.collect.discount.viewmodel;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;

/**
 * A coupon row of the shop-coupon dialog; isDraw "1" claimable, "2" claimed.
 */
public class DiscountListVM {
    private String shopId;
    private String couponId;
    private String money;
    /**
     * Holds the minimum-spend description, not an Android Context.
     */
    private String context;
    private String time;
    private String isDraw;

    public String getShopId() {
        return shopId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getMoney() {
        return money;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }

    public String getIsDraw() {
        return isDraw;
    }

    public void setIsDraw(String isDraw) {
        this.isDraw = isDraw;
    }

    /**
     * The model must not be null. faceValue becomes money, minAmtDesc becomes context and
     * expireDesc becomes time.
     */
    public DiscountListVM(DiscountListModel model) {
        shopId = model.getShopId();
        couponId = model.getCouponId();
        money = model.getFaceValue();
        context = model.getMinAmtDesc();
        time = model.getExpireDesc();
        isDraw = model.getIsDraw();
    }
}
