/*
 * Holds a title ad plus a list of shop ads, both TabIndexAdvertEntity; TabIndexEntity holds it as
 * starShop, and both fields are null until set.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:明星店铺的内部模块
 */

public class StarShopEntity {
    private TabIndexAdvertEntity shopTitleAd;
    private List<TabIndexAdvertEntity> shopAd;

    public TabIndexAdvertEntity getShopTitleAd() {
        return shopTitleAd;
    }

    public void setShopTitleAd(TabIndexAdvertEntity shopTitleAd) {
        this.shopTitleAd = shopTitleAd;
    }

    public List<TabIndexAdvertEntity> getShopAd() {
        return shopAd;
    }

    public void setShopAd(List<TabIndexAdvertEntity> shopAd) {
        this.shopAd = shopAd;
    }
}
