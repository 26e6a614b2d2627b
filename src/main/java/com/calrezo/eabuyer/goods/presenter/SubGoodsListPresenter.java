/*
 * Adds a loading indicator to GoodsListPresenter. The attached view is kept as a
 * LoadingGoodsListView. Each request shows the indicator first. Network and server error events
 * hide it before the base class handles them. Subclasses register with EventBus and hide the
 * indicator when results arrive.
 */
package com.calrezo.eabuyer.goods.presenter;

import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.interfaces.LoadingGoodsListView;

import org.greenrobot.eventbus.Subscribe;

public class SubGoodsListPresenter extends GoodsListPresenter{

    /**
     * Set in onAttachView. It stays null until a view attaches, and the show and hide methods skip
     * the call while it is null.
     */
    public LoadingGoodsListView loadingGoodsListView;

    @Override
    protected void onAttachView(GoodsListView view){
        super.onAttachView(view);
        // The latest non-null view is kept. It must implement LoadingGoodsListView, or the
        // cast throws.
        if (this.loadingGoodsListView != view) {
            if (view != null) {
                this.loadingGoodsListView = (LoadingGoodsListView)view;
            }
        }
    }

    @Override
    public void getGoodsList(GoodsListRequestParam goodsListRequestParam){
        // The indicator is shown before the request, so it is already visible when any result or
        // error event arrives.
        showLoading();
        super.getGoodsList(goodsListRequestParam);
    }

    public void showLoading() {
        if (loadingGoodsListView != null) {
            loadingGoodsListView.showLoading();
        }
    }

    public void hideLoading() {
        if(loadingGoodsListView != null){
            loadingGoodsListView.hideLoading();
        }
    }

    @Subscribe
    @Override
    public void onEvent(SelfOfMultipleGoodsListNetWorkErrorEvent event){
        // The indicator is hidden before the base handling runs, so it stops whatever that
        // handling does with the error.
        hideLoading();
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(SelfOfMultipleGoodsListServerErrorEvent event){
        hideLoading();
        super.onEvent(event);
    }

}
