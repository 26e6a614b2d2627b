/*
 * Callbacks for tapping a usable coupon row and for confirming the choice. UsableCouponFragment
 * implements both of them.
 */
package com.calrezo.eabuyer.selectcoupon.Handler;

import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUsableCouponItembean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IViewUsableFragment extends BuyerCommonView {

    void onItemClick(FragmentUsableCouponItembean itembean);

    void onConfirmBtClick();

}
