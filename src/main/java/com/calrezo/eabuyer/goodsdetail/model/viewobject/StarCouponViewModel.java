/*
 * Observable coupon-line state with one text and a visibility int, both bindable and both sending
 * a notice when set.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;

/**
 * 商品详情的星券行（旧版）
 */
public class StarCouponViewModel extends BaseObservable {

    private String starCouponTxt;
    private int visibility;

    @Bindable
    public String getStarCouponTxt() {
        return starCouponTxt;
    }

    public void setStarCouponTxt(String starCouponTxt) {
        this.starCouponTxt = starCouponTxt;
        notifyPropertyChanged(BR.starCouponTxt);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    /**
     * BR.visibility is one app-wide property id, but the notice still reaches only bindings on
     * this object.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(BR.visibility);
    }
}
