/*
 * Contract for a goods search screen: it replaces or appends pages of SearchGoodsViewModel,
 * renders a list view model, and reports the end of a refresh, network or server errors, and empty
 * results.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.SearchGoodsListViewModel;
import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.SearchGoodsViewModel;

import java.util.List;

public interface SearchGoodsView extends MvpView {
    void replaceData(List<SearchGoodsViewModel> list);

    void appendData(List<SearchGoodsViewModel> list);

    void renderGoodsListView(SearchGoodsListViewModel viewModel);
    void onRefreshComplete();

    void onNetWorkError();

    void onServerError();

    void emptyContent();

    void getFirstPageGoodsList();

    boolean getNextPageGoodsList();
}
