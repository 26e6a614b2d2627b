/*
 * Contract for claiming a coupon: failure arrives as a string resource or a raw message, and
 * success as a resource.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import android.support.annotation.StringRes;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

/**
 * 领取优惠卷的view
 */
public interface ShopCouponView extends MvpView {
    void getCouponFail(@StringRes int id);

    void getCouponFail(String str);

    void getCouponSuccess(@StringRes int id);
}
