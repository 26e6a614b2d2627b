/*
 * Contract for the search screen: it is handed hot-search data to display and a list of
 * recommend-word rows to show.
 */
package com.calrezo.eabuyer.search.view.interfaces;

import com.calrezo.eabuyer.search.model.HotSearchViewModel;
import com.calrezo.eabuyer.search.model.RecommendSearchViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface ISearchView extends BuyerCommonView {
    //显示热门搜索
    void showHotSearch(HotSearchViewModel hotSearchViewModel);

    //展示推荐词
    void showRecommendWords(List<RecommendSearchViewModel> data);
}
