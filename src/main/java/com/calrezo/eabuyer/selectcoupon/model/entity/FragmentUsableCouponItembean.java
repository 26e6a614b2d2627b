/*
 * Flattens one PlatformCouponItemEntity into display fields for a selectable coupon row. Text
 * fields are copied only when non-empty, so the getters return empty strings instead of null. The
 * selection flag starts false and is set by SelectCouponPresenter when the coupon code matches the
 * one passed to the screen. Position stays -1 until it is assigned.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

import android.text.TextUtils;

public class FragmentUsableCouponItembean {

    private String moneyNum = "";
    private String useCondition = "";
    private String explicate = "";
    private String validdata = "";
    /**
     * Not derived from the entity; the presenter sets it after construction, and setSelect lets
     * callers toggle it later.
     */
    private boolean isSelect = false;
    /**
     * Identity used to match the preselected coupon; the unusable bean keeps the coupon id
     * instead.
     */
    private String couponCode = "";
    private String couponName = "";
    private int position = -1;

    public FragmentUsableCouponItembean(PlatformCouponItemEntity entity) {
        if (!TextUtils.isEmpty(entity.getFaceValue()))
            moneyNum = entity.getFaceValue();

        if (!TextUtils.isEmpty(entity.getAvailableTimeDesc()))
            validdata = entity.getAvailableTimeDesc();

        if (!TextUtils.isEmpty(entity.getMinimumAmountDesc()))
            useCondition = entity.getMinimumAmountDesc();

        if (!TextUtils.isEmpty(entity.getCouponTypeName()))
            explicate = entity.getCouponTypeName();

        if (!TextUtils.isEmpty(entity.getCouponCode()))
            couponCode = entity.getCouponCode();

        if (!TextUtils.isEmpty(entity.getCouponName()))
            couponName = entity.getCouponName();

    }


    public String getMoneyNum() {
        return moneyNum;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getExplicate() {
        return explicate;
    }

    public String getValiddata() {
        return validdata;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
