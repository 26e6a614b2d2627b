/*
 * Holds a title and a list of TabIndexAdvertEntity ads, reached as TabIndexEntity.saleStaff.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

/**
 * 描述:特卖空间
 */

public class SaleStaffEntity {
    private List<TabIndexAdvertEntity> staffAd;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabIndexAdvertEntity> getStaffAd() {
        return staffAd;
    }

    public void setStaffAd(List<TabIndexAdvertEntity> staffAd) {
        this.staffAd = staffAd;
    }

    @Override
    public String toString() {
        // Prints title before staffAd, the reverse of declaration order; a null list prints as
        // null.
        return "SaleStaffEntity{" +
                "title='" + title + '\'' +
                ", staffAd=" + staffAd +
                '}';
    }
}
