/*
 * Flattens one PlatformCouponItemEntity into display fields for an unusable coupon row. The
 * constructor copies each text field only when it is non-empty, so every String getter returns an
 * empty string rather than null. It also turns the goods flag into a View visibility constant.
 * SelectCouponPresenter builds one bean per unavailable entry, and position stays -1 until
 * setPosition is called.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

import android.text.TextUtils;
import android.view.View;

public class FragmentUnusableCouponItembean {

    private String moneyNum = "";
    private String useCondition = "";
    private String explicate = "";
    private String unusableReason = "";
    private String validdata = "";
    private String couponid = "";
    private String couponName = "";
    /**
     * Sentinel -1 until a caller assigns the row index through setPosition; the constructor never
     * sets it.
     */
    private int position = -1;
    private String couponType = "";
    private int isViewGoodsFlag = View.GONE;

    public FragmentUnusableCouponItembean(PlatformCouponItemEntity entity) {

        if (!TextUtils.isEmpty(entity.getFaceValue()))
            moneyNum = entity.getFaceValue();

        if (!TextUtils.isEmpty(entity.getUnAvailableReason()))
            unusableReason = entity.getUnAvailableReason();

        if (!TextUtils.isEmpty(entity.getMinimumAmountDesc()))
            useCondition = entity.getMinimumAmountDesc();

        if (!TextUtils.isEmpty(entity.getAvailableTimeDesc()))
            validdata = entity.getAvailableTimeDesc();

        if (!TextUtils.isEmpty(entity.getCouponTypeName()))
            explicate = entity.getCouponTypeName();

        if (!TextUtils.isEmpty(entity.getCouponName()))
            couponName = entity.getCouponName();

        if (!TextUtils.isEmpty(entity.getCouponType()))
            couponType = entity.getCouponType();

        if (!TextUtils.isEmpty(entity.getCouponId()))
            couponid = entity.getCouponId();

        // Only the exact string "1" shows the goods view; null, empty or any other value such as
        // "0" yields View.GONE.
        isViewGoodsFlag = TextUtils.equals(entity.getIsViewGoodsFlag(), "1") ? View.VISIBLE : View.GONE;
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

    public String getUnusableReason() {
        return unusableReason;
    }

    public String getValiddata() {
        return validdata;
    }

    public String getCouponid() {
        return couponid;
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

    public String getCouponType() {
        return couponType;
    }

    /**
     * Holds View.VISIBLE or View.GONE, ready to be used directly as a visibility value.
     */
    public int getIsViewGoodsFlag() {
        return isViewGoodsFlag;
    }
}
