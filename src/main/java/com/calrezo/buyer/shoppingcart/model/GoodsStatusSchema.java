package com.calrezo.buyer.shoppingcart.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class GoodsStatusSchema implements Serializable {

    private String goodsId;
    private String status;

    public String getGoodsId() {
        return goodsId;
    }

    public String getStatus() {
        return status;
    }
}
