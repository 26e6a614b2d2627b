/*
 * Defines the callbacks for a search screen built on MvpView rather than BuyerCommonView: show a
 * GoodsSearchViewModel, or report empty, server-error or network-error states.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsSearchViewModel;

public interface GoodsSearchView extends MvpView {

    void showData(GoodsSearchViewModel data);

    void emptyContent();

    void onServerError();

    void onNetWorkError();
}
