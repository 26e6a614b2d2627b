/*
 * Holds one searchable name, mapped by Gson from the JSON key commuName; CascadeEdittext filters
 * and displays lists of these objects.
 */
package com.calrezo.eabuyer.neighborhoodlife.model;

import com.google.gson.annotations.SerializedName;

/**
 * 封装Json数据
 */
public class SearchModel {

    @SerializedName("commuName")
    private String commuName;

    public SearchModel(String commuName) {
        this.commuName = commuName;
    }

    public String getCommuName() {
        return commuName;
    }

    public void setCommuName(String commuName) {
        this.commuName = commuName;
    }
}
