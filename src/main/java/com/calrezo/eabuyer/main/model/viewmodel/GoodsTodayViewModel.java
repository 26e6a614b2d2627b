/*
 * Holds the today-goods block: a list of adverts and one title advert. Unlike the sibling section
 * models, the list starts out empty rather than null.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsTodayViewModel implements Serializable {
    /**
     * Starts as an empty ArrayList, so getTodayAd returns a usable list until setTodayAd is given
     * null.
     */
    private List<TabIndexAdvertViewModel> todayAd = new ArrayList<>();
    private TabIndexAdvertViewModel todayTitleAd;

    public List<TabIndexAdvertViewModel> getTodayAd() {
        return todayAd;
    }

    public void setTodayAd(List<TabIndexAdvertViewModel> todayAd) {
        this.todayAd = todayAd;
    }

    public TabIndexAdvertViewModel getTodayTitleAd() {
        return todayTitleAd;
    }

    public void setTodayTitleAd(TabIndexAdvertViewModel todayTitleAd) {
        this.todayTitleAd = todayTitleAd;
    }
}
