/*
 * Presenter for the platform order view. Its attach hook only calls the superclass, so all
 * behaviour comes from BuyerCommonPresenter.
 */
package com.calrezo.eabuyer.order.confirmorder.presenter;

import com.calrezo.eabuyer.order.confirmorder.view.iview.IPlatformOrderView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;

public class PlatformOrderPresenter extends BuyerCommonPresenter<IPlatformOrderView> {
    @Override
    protected void onAttachView(IPlatformOrderView iPlatformOrderView) {
        super.onAttachView(iPlatformOrderView);
    }
}
