/*
 * Holds the featured-shop section, a title plus a list of TabIndexAdvertEntity ads, reached as
 * TabIndexEntity.featuredShop.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:好食优选
 */

public class SelectedEntity {
    private String title;
    private List<TabIndexAdvertEntity> shopAd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabIndexAdvertEntity> getShopAd() {
        return shopAd;
    }

    public void setShopAd(List<TabIndexAdvertEntity> shopAd) {
        this.shopAd = shopAd;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, so each ad appears via
        // TabIndexAdvertEntity.toString.
        return "SelectedEntity{" +
                "title='" + title + '\'' +
                ", shopAd=" + shopAd +
                '}';
    }
}
