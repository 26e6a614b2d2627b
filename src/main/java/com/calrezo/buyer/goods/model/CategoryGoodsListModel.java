package com.calrezo.buyer.goods.model;

import java.util.List;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class CategoryGoodsListModel implements Serializable {

    private String bigPicUrl;
    private CategoryGoodsModel categoryGoodsModel;
    private List<GoodsModel> goodsList;

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public CategoryGoodsModel getCategoryGoodsModel() {
        return categoryGoodsModel;
    }

    public List<GoodsModel> getGoodsList() {
        return goodsList;
    }
}
