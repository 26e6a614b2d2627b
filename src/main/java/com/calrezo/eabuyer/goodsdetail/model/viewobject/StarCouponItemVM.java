package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

/**
 * 星券弹框中的一张券
 */
public class StarCouponItemVM extends BaseObservable implements BindingAdapterItemType {

    private String availableTimeDesc;
    private String couponId;
    private String couponType;
    private String couponTypeName;
    private String faceValue;
    private String minimumAmountDesc;
    private String status;

    @Bindable
    public String getAvailableTimeDesc() {
        return availableTimeDesc;
    }

    public void setAvailableTimeDesc(String availableTimeDesc) {
        this.availableTimeDesc = availableTimeDesc;
        notifyPropertyChanged(BR.availableTimeDesc);
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    @Bindable
    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
        notifyPropertyChanged(BR.couponTypeName);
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
    public String getMinimumAmountDesc() {
        return minimumAmountDesc;
    }

    public void setMinimumAmountDesc(String minimumAmountDesc) {
        this.minimumAmountDesc = minimumAmountDesc;
        notifyPropertyChanged(BR.minimumAmountDesc);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Override
    public int getViewType() {
        return R.layout.item_star_coupon;
    }
}
