package com.calrezo.eabuyer.order.myorder.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.order.myorder.view.IMyOrdersView;

/**
 * MVP presenter for IMyOrdersView, adding nothing beyond the base Presenter.
 */
public class MyOrderPresenter extends Presenter<IMyOrdersView> {
}
