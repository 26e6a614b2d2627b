package com.calrezo.buyer.goods.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class CategoryGoodsModel implements Serializable {

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
