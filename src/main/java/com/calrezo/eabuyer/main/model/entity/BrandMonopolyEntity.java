/*
 * Pairs one title ad with a list of ads, both TabIndexAdvertEntity; TabIndexEntity holds one as
 * brandMonopoly. Both fields are null until the setters run.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:品牌独占
 */

public class BrandMonopolyEntity {
    private TabIndexAdvertEntity monopolyTitleAd;
    private List<TabIndexAdvertEntity> monopolyAd;

    public List<TabIndexAdvertEntity> getMonopolyAd() {
        return monopolyAd;
    }

    public void setMonopolyAd(List<TabIndexAdvertEntity> monopolyAd) {
        this.monopolyAd = monopolyAd;
    }


    public TabIndexAdvertEntity getMonopolyTitleAd() {
        return monopolyTitleAd;
    }

    public void setMonopolyTitleAd(TabIndexAdvertEntity monopolyTitleAd) {
        this.monopolyTitleAd = monopolyTitleAd;
    }

}
