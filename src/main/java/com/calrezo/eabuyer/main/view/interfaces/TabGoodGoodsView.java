/*
 * Contract for the good-goods tab. Besides rendering its view model, it takes goods pages that
 * either append to or replace the list. It has separate signals for empty content, network errors
 * and server errors, and it exposes the page-loading triggers and the address TextView.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabGoodGoodsViewModel;

import java.util.List;

public interface TabGoodGoodsView extends MvpView {
    void renderTabGoodGoodsView(TabGoodGoodsViewModel viewModel);
    void onRefreshComplete();

    void appendData(List<GoodsViewModel> data);
    void replaceData(List<GoodsViewModel> data);
    void emptyContent();
    void onNetWorkError();
    void onServerError();
    boolean getNextPageGoodsList();
    void getFirstPageGoodsList();

    TextView getAddress();
}
