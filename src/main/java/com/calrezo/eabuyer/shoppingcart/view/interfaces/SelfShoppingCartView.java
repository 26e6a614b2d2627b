/*
 * Declares the calls a presenter makes on a cart screen that also has the login view's calls: show
 * items, an error state or an empty state, start a refresh, ask for a typed count and hand over
 * the selection maps as HashMap.
 */
package com.calrezo.eabuyer.shoppingcart.view.interfaces;

import com.calrezo.eabuyer.login.view.interfaces.BaseLoginView;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfShoppingCartViewObject;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.HashMap;
import java.util.List;

public interface SelfShoppingCartView extends BaseLoginView, BuyerCommonView {
    void showData(List<SelfShoppingCartViewObject> viewObjects);

    void showError();

    void refresh();

    void showEmpty();

    void showDialog(String msg,String count,ShopShoppingCartFragment.OnCountDialogListener onClickListener);

    void setMap(HashMap<String, Boolean> orderMap, HashMap<String, Boolean> cartMap);

}
