/*
 * Gson-bound wrapper whose "list" JSON array deserializes into ReFundModel entries, which
 * ReturnTagModel turns into return reasons.
 */
package com.calrezo.eabuyer.customerservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReFundListModel {
    @SerializedName("list")
    private List<ReFundModel> list;

    public List<ReFundModel> getList() {
        return list;
    }

    public void setList(List<ReFundModel> list) {
        this.list = list;
    }
}
