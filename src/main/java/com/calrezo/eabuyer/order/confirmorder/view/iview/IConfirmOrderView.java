/*
 * Declares what the order confirmation screen gives its presenters: access to the platform and
 * self-support presenters, and a call that sets up its list from both, passed as plain Object.
 */
package com.calrezo.eabuyer.order.confirmorder.view.iview;

import com.calrezo.eabuyer.order.confirmorder.presenter.PlatformPresenter;
import com.calrezo.eabuyer.order.confirmorder.presenter.SelfSupportPresenter;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IConfirmOrderView extends BuyerCommonView {
    PlatformPresenter getPlatformPresenter();
    SelfSupportPresenter getSelfSupportPresenter();
    void initListView(Object platformPresenter,Object selfSupportPresenter);
}
