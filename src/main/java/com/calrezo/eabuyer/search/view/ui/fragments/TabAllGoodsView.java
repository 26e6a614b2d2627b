/*
 * Callbacks TabAllGoodsPresenter uses to drive TabAllGoodsFragment's goods list, layout switch,
 * refreshes and recommendation header, on top of BuyerCommonView.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface TabAllGoodsView extends BuyerCommonView {

    void changeLayout();

    void setGoodsListData(List<SelfSearchGoodsViewModel> data, boolean isRefresh);

    void refreshData();

    void requestComplete();

    void showRecommendPrompt(String promptText);
}
