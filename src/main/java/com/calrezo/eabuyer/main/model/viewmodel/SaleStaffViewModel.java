/*
 * Holds a sales-staff block: a title and a list of staff adverts. It does not implement
 * Serializable, and its toString prints both fields, with the list rendered by List's toString.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.util.List;

public class SaleStaffViewModel {
    private String title;
    private List<TabIndexAdvertViewModel> staffAd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TabIndexAdvertViewModel> getStaffAd() {
        return staffAd;
    }

    public void setStaffAd(List<TabIndexAdvertViewModel> staffAd) {
        this.staffAd = staffAd;
    }

    @Override
    public String toString() {
        return "SaleStaffEntity{" +
                "title='" + title + '\'' +
                ", staffAd=" + staffAd +
                '}';
    }
}
