/*
 * Presenter for the unusable coupon view; onAttachView only delegates to BuyerCommonPresenter and
 * adds no behavior of its own.
 */
package com.calrezo.eabuyer.selectcoupon.presenter;

import com.calrezo.eabuyer.selectcoupon.Handler.IViewUnusableFragment;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;

public class UnusableFragmentPresenter extends BuyerCommonPresenter<IViewUnusableFragment> {
    @Override
    protected void onAttachView(IViewUnusableFragment iView) {
        super.onAttachView(iView);
    }
}
