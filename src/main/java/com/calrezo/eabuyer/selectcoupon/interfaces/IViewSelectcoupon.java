/*
 * View contract that SelectCouponPresenter drives: it receives the two converted coupon lists and
 * declares click handlers that take the clicked view.
 */
package com.calrezo.eabuyer.selectcoupon.interfaces;

import android.view.View;

import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;
import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IViewSelectcoupon extends BuyerCommonView {
    /**
     * Both fill methods receive null, not an empty list, when the response has no coupons of that
     * kind.
     */
    void fillUsableData(List<FragmentUsableCouponItembean> usableList);

    void fillUnUsableData(List<FragmentUnusableCouponItembean> unUsableList);
    void usableCouponClick(View view);

    void unusableCouponClick(View view);

}
