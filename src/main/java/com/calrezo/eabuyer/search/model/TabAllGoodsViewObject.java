/*
 * One page of results. isLastPage and recommendContent are public fields read directly, while the
 * goods list goes through accessors.
 */
package com.calrezo.eabuyer.search.model;

import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;

import java.util.List;

/**
 * One page of the "all goods" search tab, as TabAllGoodsFunction fills it.
 */
public class TabAllGoodsViewObject {

    /**
     * Has only a setter; readers use the field itself.
     */
    public boolean isLastPage;
    /**
     * Has only a setter; readers use the field itself.
     */
    public String recommendContent;
    /**
     * Null until it is set, for example on an empty page.
     */
    private List<SelfSearchGoodsViewModel> goodsList;

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public List<SelfSearchGoodsViewModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SelfSearchGoodsViewModel> goodsList) {
        this.goodsList = goodsList;
    }
}
