/*
 * Bindable view model for one coupon row, filled either through setters or by copying a
 * NearbyCouponSchemaEntity in the constructor. Every setter notifies data binding with its own BR
 * id, so a bound layout updates after each change. The constructor turns the entity's status code
 * into button text instead of copying it.
 */
package com.calrezo.eacommonframework.dialog.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.calrezo.eacommonframework.BR;
import com.calrezo.eacommonframework.dialog.entity.NearbyCouponSchemaEntity;

/**
 * 类描述：优惠券schema实体
 */
public class NearbyCouponSchemaViewObject extends BaseObservable {
    private String couponId;// 优惠券的单号
    private String minAmtDesc;// 优惠券【满减】规则的描述
    private String faceValue;// 优惠券的面值或者折扣
    private String status;// 优惠券状态的显示文字
    private String date;// 优惠券的有效日期
    /**
     * Holds an int view-visibility value; the entity constructor never sets it, so it stays 0
     * unless setVisibility is called.
     */
    private int visibility;// 控件是否显示
    private String couponName;


    public NearbyCouponSchemaViewObject() {
    }

    public NearbyCouponSchemaViewObject(NearbyCouponSchemaEntity couponSchemaEntity) {
        couponId = couponSchemaEntity.getCouponId();
        minAmtDesc = couponSchemaEntity.getMinAmtDesc();
        faceValue = couponSchemaEntity.getFaceValue();
        // TextUtils.equals compares without failing on null. Status "1" gives the claim-now text
        // and "2" gives the go-use text. Any other value, including null, leaves status null.
        if (TextUtils.equals(couponSchemaEntity.getStatus(), "1")) {
            status = "立即领取";
        } else if (TextUtils.equals(couponSchemaEntity.getStatus(), "2")) {
            status = "去使用";
        }
        // The displayed date comes from the entity's second expiry description, not from a raw
        // date field.
        date = couponSchemaEntity.getExpireDesc2();
        couponName = couponSchemaEntity.getCouponName();

    }

    @Bindable
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
        notifyPropertyChanged(BR.couponId);
    }

    @Bindable
    public String getMinAmtDesc() {
        return minAmtDesc;
    }

    public void setMinAmtDesc(String minAmtDesc) {
        this.minAmtDesc = minAmtDesc;
        notifyPropertyChanged(BR.minAmtDesc);
    }

    @Bindable
    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
        notifyPropertyChanged(BR.faceValue);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(BR.date);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(BR.visibility);
    }

    @Bindable
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
        notifyPropertyChanged(BR.couponName);
    }
}
