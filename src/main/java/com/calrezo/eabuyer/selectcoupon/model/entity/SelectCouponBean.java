/*
 * Observable data-binding model for the screen header that holds the usable and unusable coupon
 * counts and derives their label texts. Its setters fire notifyPropertyChanged with the generated
 * BR ids so that bound views refresh.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.calrezo.eabuyer.BR;

public class SelectCouponBean extends BaseObservable {

    /**
     * Fully opaque ARGB color ints exposed as public constants.
     */
    public static final int SELECTCOLOR = 0xffffffff;
    public static final int UNSELECTCOLOR = Color.argb(255, 250, 94, 113);

    private int usableCouponNum = 0;
    private int unUsableCouponNum = 0;


    private String usableCouponNumText = "可用优惠劵(" + (usableCouponNum > 99 ? 99 : usableCouponNum) + ")";
    private String unusableCouponNumText = "不可用优惠劵(" + (unUsableCouponNum > 99 ? 99 : unUsableCouponNum) + ")";

    @Bindable
    public int getUsableCouponNum() {
        return usableCouponNum;
    }

    public void setUsableCouponNum(int usableCouponNum) {
        this.usableCouponNum = usableCouponNum;
        notifyPropertyChanged(BR.usableCouponNum);
    }

    @Bindable
    public int getUnUsableCouponNum() {
        return unUsableCouponNum;
    }

    public void setUnUsableCouponNum(int unUsableCouponNum) {
        this.unUsableCouponNum = unUsableCouponNum;
        notifyPropertyChanged(BR.unUsableCouponNum);
    }

    @Bindable
    public String getUsableCouponNumText() {

        // Built from the current count on each call and capped at 99: a count of 150 shows "(99)",
        // while 7 shows "(7)".
        return "可用优惠劵(" + (usableCouponNum > 99 ? 99 : usableCouponNum) + ")";
    }

    @Bindable
    public String getUnusableCouponNumText() {

        // Applies the same 99 cap to the unusable count.
        return "不可用优惠劵(" + (unUsableCouponNum > 99 ? 99 : unUsableCouponNum) + ")";
    }
}
