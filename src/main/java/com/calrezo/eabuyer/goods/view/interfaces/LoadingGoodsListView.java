/*
 * A goods list view that can also show and hide a loading indicator.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

public interface LoadingGoodsListView extends GoodsListView {
    public void showLoading();
    public void hideLoading();
}
