/*
 * Serializable holder that pairs a TabIndexAdvertViewModel with an IMoreServiceItemHandler, so one
 * object carries both the advert data and the handler for its items; the fields are filled through
 * the constructor and setters.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IMoreServiceItemHandler;

import java.io.Serializable;

public class MoreServiceAdvertViewModel implements Serializable{

    private TabIndexAdvertViewModel tabIndexAdvertViewModel;

    public MoreServiceAdvertViewModel(TabIndexAdvertViewModel tabIndexAdvertViewModel) {
        this.tabIndexAdvertViewModel = tabIndexAdvertViewModel;
    }

    public TabIndexAdvertViewModel getTabIndexAdvertViewModel() {
        return tabIndexAdvertViewModel;
    }

    public void setTabIndexAdvertViewModel(TabIndexAdvertViewModel tabIndexAdvertViewModel) {
        this.tabIndexAdvertViewModel = tabIndexAdvertViewModel;
    }


    /**
     * Not set by the constructor, so it stays null until setMoreServiceItemHandler is called.
     */
    private IMoreServiceItemHandler moreServiceItemHandler;

    public IMoreServiceItemHandler getMoreServiceItemHandler() {
        return moreServiceItemHandler;
    }

    public void setMoreServiceItemHandler(IMoreServiceItemHandler moreServiceItemHandler) {
        this.moreServiceItemHandler = moreServiceItemHandler;
    }
}
