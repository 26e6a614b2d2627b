/*
 * Callback contract: implementers handle one TabIndexAdvertViewModel item passed to onHandle.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces;

import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;

public interface IMoreServiceItemHandler {
    void onHandle(TabIndexAdvertViewModel model);
}
