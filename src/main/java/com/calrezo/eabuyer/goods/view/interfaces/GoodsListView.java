/*
 * Defines the callbacks for a goods list screen that shows an initial model and then receives
 * lists of goods groups to append or replace. It also declares paging requests, refresh
 * completion, filter-driven refreshes, and the empty, network-error and server-error states.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface GoodsListView extends BuyerCommonView {
    void renderGoodsListView(GoodsListViewModel goodsListViewModel);

    void appendData(List<GroupGoodsViewModel> list);

    void replaceData(List<GroupGoodsViewModel> list);

    void getFirstPageGoodsList();

    boolean getNextPageGoodsList();

    void onRefreshComplete();

    /**
     * Overloaded with the self-run variant below, so the static type of the filter model decides
     * which method runs.
     */
    void refreshDataByFilter(FilterShopGoodsListViewModel model);

    void refreshDataByFilter(FilterSelfGoodsListViewModel model);

    void emptyContent();

    void onNetWorkError();

    void onServerError();
}
