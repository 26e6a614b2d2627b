/*
 * Click callbacks for the screen's usable and unusable coupon buttons, added to the inherited
 * toolbar events.
 */
package com.calrezo.eabuyer.selectcoupon.Handler;

import android.view.View;

import com.calrezo.eacommonframework.common.base.vm.NormalToolBarEventHandler;

public interface ISelectCouponActivityHandler extends NormalToolBarEventHandler {

    void onUsableCouponBtClick(View view);

    void onUnusableCouponBtClick(View view);

}
