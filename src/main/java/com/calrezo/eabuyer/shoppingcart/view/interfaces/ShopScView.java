/*
 * Declares the calls a presenter makes on a cart screen: show items, an error state or an empty
 * state, start a refresh, ask for a typed count, pass the selection maps on, and
 * showNoMatchLbsDialog, which takes a message.
 */
package com.calrezo.eabuyer.shoppingcart.view.interfaces;

import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScViewObject;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;
import java.util.Map;

public interface ShopScView extends BuyerCommonView {
    void showData(List<ShopScViewObject> viewObjects);

    void showError();

    void refresh();

    void showEmpty();

    void showDialog(String msg,String count,ShopShoppingCartFragment.OnCountDialogListener onClickListener);

    void showNoMatchLbsDialog(String msg);

    void setMap(Map<String, Boolean> orderMap, Map<String, Boolean> cartMap);

}
