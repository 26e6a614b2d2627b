/*
 * Declares three click callbacks: one to close, and two that receive the tapped View together with
 * its StarCouponItemVM row.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import android.view.View;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.StarCouponItemVM;

public interface StarCouponEventHandler {
    void onClickClose(View view);
    void onStarCouponItemClick(View v, StarCouponItemVM item);
    void testClick(View v, StarCouponItemVM item);
}
