package com.calrezo.buyer.goods.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class GoodsProperMode implements Serializable {

    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
