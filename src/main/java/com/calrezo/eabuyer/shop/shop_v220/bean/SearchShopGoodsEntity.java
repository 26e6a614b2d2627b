/*
 * Arguments for opening the in-shop search. The class is Serializable, so every TagShopModel in
 * tagList must be Serializable too, or writing it fails.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 打开店内搜索页的参数：店铺、预选分类和店铺的分类列表
 */
public class SearchShopGoodsEntity implements Serializable {

    private String shopid;
    /**
     * tagid and tagname describe the preselected category; both may be null.
     */
    private String tagid;
    private String tagname;
    /**
     * The shop's category list is passed along with the other arguments.
     */
    private List<TagShopModel> tagList;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public List<TagShopModel> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagShopModel> tagList) {
        this.tagList = tagList;
    }
}
