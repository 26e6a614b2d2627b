/*
 * Holds the data for the brand-monopoly block: a list of advert entries and one title advert, all
 * TabIndexAdvertViewModel. It is Serializable, so Java serialization succeeds only if the list and
 * its elements are serializable as well.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.List;

public class BrandMonopolyViewModel implements Serializable {
    private List<TabIndexAdvertViewModel> monopolyAd;
    private TabIndexAdvertViewModel monopolyTitleAd;

    public List<TabIndexAdvertViewModel> getMonopolyAd() {
        return monopolyAd;
    }

    public void setMonopolyAd(List<TabIndexAdvertViewModel> monopolyAd) {
        this.monopolyAd = monopolyAd;
    }

    public TabIndexAdvertViewModel getMonopolyTitleAd() {
        return monopolyTitleAd;
    }

    public void setMonopolyTitleAd(TabIndexAdvertViewModel monopolyTitleAd) {
        this.monopolyTitleAd = monopolyTitleAd;
    }
}
