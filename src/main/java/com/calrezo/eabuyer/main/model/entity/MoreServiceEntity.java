/*
 * Holds one title ad and a list of ads, both TabIndexAdvertEntity. This is the same shape as
 * BrandMonopolyEntity and StarShopEntity, and TabIndexEntity holds it as join.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:更多服务
 */

public class MoreServiceEntity {
    private TabIndexAdvertEntity joinTitleAd;

    public TabIndexAdvertEntity getJoinTitleAd() {
        return joinTitleAd;
    }

    public void setJoinTitleAd(TabIndexAdvertEntity joinTitleAd) {
        this.joinTitleAd = joinTitleAd;
    }

    private List<TabIndexAdvertEntity> joinAd;

    public List<TabIndexAdvertEntity> getJoinAd() {
        return joinAd;
    }

    public void setJoinAd(List<TabIndexAdvertEntity> joinAd) {
        this.joinAd = joinAd;
    }
}
