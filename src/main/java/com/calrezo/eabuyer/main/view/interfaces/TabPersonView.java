/*
 * Contract for the person tab, which renders a MyHomeViewModel and also inherits the shared
 * BuyerCommonView methods.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.main.model.viewmodel.MyHomeViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface TabPersonView extends MvpView, BuyerCommonView {
    void renderTabPersonView(MyHomeViewModel viewModel);
}
