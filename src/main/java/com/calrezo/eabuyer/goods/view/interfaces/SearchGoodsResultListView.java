/*
 * The contract for a search result list. It loads the first and next pages and replaces or appends
 * rows. Each of these has a version for group goods and a "2" version for nearby goods. It can
 * also switch the adapter by view mode and render a whole GoodsListViewModel.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.NearByGoodsViewModel;

import java.util.List;

public interface SearchGoodsResultListView extends MvpView {
    void getFirstPageSearchGoodsResultList();

    void onRefreshComplete();

    boolean getNextPageSearchGoodsResultList();

    void replaceData(List<GroupGoodsViewModel> groupGoodsViewModel);

    /**
     * Same as replaceData, but for nearby goods rows.
     */
    void replaceData2(List<NearByGoodsViewModel> nearByGoodsViewModel);

    void appendData(List<GroupGoodsViewModel> groupGoodsViewModel);

    void appendData2(List<NearByGoodsViewModel> nearByGoodsViewModel);

    void changeAdapter(int goodsViewMode);

    void renderGoodsListView(GoodsListViewModel event);
}
