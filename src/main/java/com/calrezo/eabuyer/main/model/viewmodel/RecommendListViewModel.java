/*
 * One page of recommended goods: the goods list plus a page-end flag, stored as text, that a
 * caller reads to decide whether to request another page.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;

import java.util.List;

/**
 * 好货推荐商品分页
 */
public class RecommendListViewModel {

    private List<GoodsViewModel> list;
    private String isLastPage;

    public List<GoodsViewModel> getList() {
        return list;
    }

    public void setList(List<GoodsViewModel> list) {
        this.list = list;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }
}
