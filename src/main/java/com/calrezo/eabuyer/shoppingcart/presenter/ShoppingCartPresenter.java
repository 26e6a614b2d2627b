/*
 * On attach, reads the "index" int from the presenter's bundle and switches the view to that tab;
 * a missing key gives Bundle.getInt's default of 0.
 */
package com.calrezo.eabuyer.shoppingcart.presenter;

import com.calrezo.eabuyer.shoppingcart.view.interfaces.ShoppingCartView;
import com.calrezo.eacommonframework.common.presenter.CommonEventBusPresenter;

public class ShoppingCartPresenter extends CommonEventBusPresenter<ShoppingCartView> {

    public static final String SC_INDEX = "index";

    @Override
    protected void onAttachView(ShoppingCartView view) {
        super.onAttachView(view);
        int index = getBundle().getInt(SC_INDEX);
        mView.changeTab(index);
    }
}
