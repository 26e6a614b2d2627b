/*
 * Defines the callbacks for a goods search screen, combining the login and common buyer views. It
 * adds list rendering, append and replace, paging requests and refresh after a filter change. It
 * also lets a presenter show or clear a recommended-word prompt and header.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.login.view.interfaces.BaseLoginView;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface SearchGoodsView extends BaseLoginView, BuyerCommonView {
    void renderGoodsListView(List<SelfSearchGoodsViewModel> data);

    void appendData(List<SelfSearchGoodsViewModel> list);

    void replaceData(List<SelfSearchGoodsViewModel> list);

    void getFirstPageGoodsList();

    boolean getNextPageGoodsList();

    void onRefreshComplete();

    /**
     * Takes only the self-run filter model, unlike GoodsListView, which also has a shop-filter
     * overload.
     */
    void refreshDataByFilter(FilterSelfGoodsListViewModel model);

    /**
     * 清空推词头
     */
    void clearRecommendHeader();

    /**
     * 显示推词
     */
    void showRecommendPrompt(String content);

    /**
     * 刷新界面
     */
    void refresh();
}
