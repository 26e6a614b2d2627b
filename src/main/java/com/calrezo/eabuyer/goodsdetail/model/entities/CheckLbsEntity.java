/*
 * Holds the single Gson-mapped flag saying whether goods can be delivered to a location, kept as
 * the raw string it arrives as.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 说    明 ： 根据lbs计算商品是否在售卖范围内
 */

public class CheckLbsEntity {
    @SerializedName("isDist")
    private String isDist;//是否在送货范围内

    public String getIsDist() {
        return isDist;
    }

    public void setIsDist(String isDist) {
        this.isDist = isDist;
    }

    public CheckLbsEntity(String isDist){
        this.isDist = isDist;
    }
}
