/*
 * Declares the calls a presenter makes on a cart screen: show loaded items, an error state or an
 * empty state, start a refresh, ask for a typed count, pass the selection maps on, reset the
 * selection totals and open a routed page.
 */
package com.calrezo.eabuyer.shoppingcart.view.interfaces;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCViewObject;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;
import java.util.Map;

public interface SelfScView extends BuyerCommonView {
    void showData(List<SelfSCViewObject> viewObjects);

    void showError();

    void refresh();

    void showEmpty();

    void showDialog(String msg,String count,ShopShoppingCartFragment.OnCountDialogListener onClickListener);

    void setMap(Map<String, Boolean> orderMap, Map<String, Boolean> cartMap);

    void clearSelect();

    void forward(PageRouterRequest pageRouterRequest);
}
