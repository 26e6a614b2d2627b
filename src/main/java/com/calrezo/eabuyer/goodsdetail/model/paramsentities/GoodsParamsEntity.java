/*
 * Carries a goods id parameter that Gson writes and reads under the JSON key goodsid; the field is
 * protected so subclasses can reach it.
 */
package com.calrezo.eabuyer.goodsdetail.model.paramsentities;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：基础参数实体
 */
public class GoodsParamsEntity {

    @SerializedName("goodsid")
    protected String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

}
