/*
 * Holds coupon texts as a list of strings, plus a visibility int. Only the list is bindable, and
 * it notifies only when it is replaced.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import java.util.List;

/**
 * 商品详情的星券行
 */
public class StarCouponViewModelNew extends BaseObservable {

    private int visibility;
    private List<String> starCouponTxt;

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    @Bindable
    public List<String> getStarCouponTxt() {
        return starCouponTxt;
    }

    public void setStarCouponTxt(List<String> starCouponTxt) {
        this.starCouponTxt = starCouponTxt;
        notifyPropertyChanged(BR.starCouponTxt);
    }
}
