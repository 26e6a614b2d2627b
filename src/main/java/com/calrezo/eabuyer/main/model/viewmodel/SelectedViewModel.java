/*
 * Holds a selected-shops block: a title and a list of shop adverts. It does not implement
 * Serializable, and its toString prints both fields, with the list rendered by List's toString.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.util.List;

public class SelectedViewModel {
    private String title;
    private List<TabIndexAdvertViewModel> shopAd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabIndexAdvertViewModel> getShopAd() {
        return shopAd;
    }

    public void setShopAd(List<TabIndexAdvertViewModel> shopAd) {
        this.shopAd = shopAd;
    }

    @Override
    public String toString() {
        return "SelectedEntity{" +
                "title='" + title + '\'' +
                ", shopAd=" + shopAd +
                '}';
    }
}
