/*
 * Holds the star-shop block: a list of shop adverts and one title advert, both
 * TabIndexAdvertViewModel. It is Serializable, and both fields are null until set.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.List;

public class StarShopViewModel implements Serializable {
    private List<TabIndexAdvertViewModel> shopAd;
    private TabIndexAdvertViewModel shopTitleAd;

    public TabIndexAdvertViewModel getShopTitleAd() {
        return shopTitleAd;
    }

    public void setShopTitleAd(TabIndexAdvertViewModel shopTitleAd) {
        this.shopTitleAd = shopTitleAd;
    }

    public List<TabIndexAdvertViewModel> getShopAd() {
        return shopAd;
    }

    public void setShopAd(List<TabIndexAdvertViewModel> shopAd) {
        this.shopAd = shopAd;
    }
}
