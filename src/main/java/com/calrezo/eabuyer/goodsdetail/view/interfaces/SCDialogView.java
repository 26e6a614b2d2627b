/*
 * Declares, over LoadingView, the dialog callbacks for a toast, a ShoppingCartDialogViewObject to
 * display, and an empty state.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface SCDialogView extends LoadingView {
    void showToast(String msg);

    void showData(ShoppingCartDialogViewObject viewObject);

    void showNoData();

}
