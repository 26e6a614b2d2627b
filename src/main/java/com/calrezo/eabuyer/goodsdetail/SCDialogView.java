/*
 * A shopping-cart dialog view can show a toast, render a view object, or show an empty cart, and
 * it inherits the loading-state methods.
 */
package com.calrezo.eabuyer.goodsdetail;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface SCDialogView extends LoadingView {

    /**
     * 显示提示信息
     *
     */
    void showToast(String string);


    void showData(ShoppingCartDialogViewObject viewObject);

    /**
     * 没有数据,购物车还是空的
     */
    void showNoData();
}
