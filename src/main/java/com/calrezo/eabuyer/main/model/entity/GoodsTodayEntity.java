/*
 * Holds a title item and a list of items, both typed as TabIndexEntity rather than
 * TabIndexAdvertEntity; TabIndexEntity holds this class as goodsToday, so the two types nest each
 * other.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:今日好货
 */

public class GoodsTodayEntity {
    private TabIndexEntity todayTitleAd;

    public TabIndexEntity getTodayTitleAd() {
        return todayTitleAd;
    }

    public void setTodayTitleAd(TabIndexEntity todayTitleAd) {
        this.todayTitleAd = todayTitleAd;
    }

    private List<TabIndexEntity> todayAd;


    public List<TabIndexEntity> getTodayAd() {
        return todayAd;
    }

    public void setTodayAd(List<TabIndexEntity> todayAd) {
        this.todayAd = todayAd;
    }
}
