/*
 * Holds one page of in-shop search results shaped for display: the item view models, and the
 * last-page marker kept as the server's string.
 */
package com.calrezo.eabuyer.shop.shop_v220.model.viewmodel;

import java.util.List;

/**
 * 店内搜索商品的一页
 */
public class SearchGoodsListViewModel {

    private String isLastPage;
    private List<SearchGoodsViewModel> list;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<SearchGoodsViewModel> getList() {
        return list;
    }

    public void setList(List<SearchGoodsViewModel> list) {
        this.list = list;
    }
}
