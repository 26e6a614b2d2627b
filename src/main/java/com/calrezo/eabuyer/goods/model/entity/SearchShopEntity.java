/*
 * Holds one page of shop search results: a string last-page marker and the shops typed as
 * NearByShop. The list stays null until set.
 */
package com.calrezo.eabuyer.goods.model.entity;

import com.calrezo.eabuyer.nearby.model.NearByShop;

import java.util.List;

/**
 * 搜索店铺的分页结果（/newbuyer/33/goods/searchshop.do）
 */
public class SearchShopEntity {

    private String isLastPage;
    private List<NearByShop> shopList;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<NearByShop> getShopList() {
        return shopList;
    }

    public void setShopList(List<NearByShop> shopList) {
        this.shopList = shopList;
    }
}
