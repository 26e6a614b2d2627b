/*
 * Contract for the index tab: renders a TabIndexViewModel and exposes the TextView that shows the
 * address.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexViewModel;

public interface TabIndexView extends MvpView {
    void renderTabIndexView(TabIndexViewModel viewModel);
    TextView getAddress() ;
}
