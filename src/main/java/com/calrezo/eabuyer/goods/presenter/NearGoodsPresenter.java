/*
 * Keeps a reference to the attached search view after the base presenter's attach handling, and
 * adds no other behaviour.
 */
package com.calrezo.eabuyer.goods.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsSearchView;

public class NearGoodsPresenter extends Presenter<GoodsSearchView> {

    private GoodsSearchView searchView;

    @Override
    protected void onAttachView(GoodsSearchView view) {
        super.onAttachView(view);
        searchView = view;
    }

}
