/*
 * Callback through which a presenter receives a loaded groupon goods detail entity.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.presenter.interfaces;

import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;

public interface IFragmentPresenter {
    void onData(GrouponGoodsDetailEntity entity);
}
