/*
 * Presenter for the usable coupon view with no members; all of its behavior comes from
 * BuyerCommonPresenter.
 */
package com.calrezo.eabuyer.selectcoupon.presenter;

import com.calrezo.eabuyer.selectcoupon.Handler.IViewUsableFragment;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;

public class UsableFragmentPresenter extends BuyerCommonPresenter<IViewUsableFragment> {
}
