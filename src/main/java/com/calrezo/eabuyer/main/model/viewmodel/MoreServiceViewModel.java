/*
 * Holds the more-services block: one title advert plus a list of join adverts, both
 * TabIndexAdvertViewModel. It is Serializable.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.List;

public class MoreServiceViewModel implements Serializable {
    private TabIndexAdvertViewModel joinTitleAd;
    /**
     * Null until setJoinAd is called, so callers check for null before iterating.
     */
    private List<TabIndexAdvertViewModel> joinAd;

    public TabIndexAdvertViewModel getJoinTitleAd() {
        return joinTitleAd;
    }

    public void setJoinTitleAd(TabIndexAdvertViewModel joinTitleAd) {
        this.joinTitleAd = joinTitleAd;
    }

    public List<TabIndexAdvertViewModel> getJoinAd() {
        return joinAd;
    }

    public void setJoinAd(List<TabIndexAdvertViewModel> joinAd) {
        this.joinAd = joinAd;
    }
}
