/*
 * View contract for the unusable-coupon list: a row tap is reported with the bean of that row.
 */
package com.calrezo.eabuyer.selectcoupon.Handler;

import com.calrezo.eabuyer.selectcoupon.model.entity.FragmentUnusableCouponItembean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IViewUnusableFragment extends BuyerCommonView {

    void onItemClick(FragmentUnusableCouponItembean itembean);

}
