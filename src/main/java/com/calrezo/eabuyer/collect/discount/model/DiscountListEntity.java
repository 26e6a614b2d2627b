/*
 * Gson-mapped reply of the coupon list request; the JSON "list" array fills it, and the field
 * stays null if absent.
 */
package com.calrezo.eabuyer.collect.discount.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountListEntity {
    @SerializedName("list")
    private List<DiscountListModel> list;

    public List<DiscountListModel> getList() {
        return list;
    }

    public void setList(List<DiscountListModel> list) {
        this.list = list;
    }
}
