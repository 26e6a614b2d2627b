/*
 * Declares what a presenter can ask of the shop goods detail screen: render the full detail or
 * only its cart section, update the collect state and cart count, show toasts, error and empty
 * pages, a spec dialog for a store and goods id, a message dialog and a cart list dialog, on top
 * of loading control.
 */
package com.calrezo.eabuyer.goodsdetail;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailSCViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface ShopGoodsDetailView extends LoadingView {
    void showGoodsDetail(ShopGoodsDetailViewObject shopGoodsDetailViewObject);
    void showSCViewObject(ShopGoodsDetailSCViewObject viewObject);
    void showToast(String msg);
    void showError();
    void showEmpty();
    void showSpecDialog(SpecDialogViewObject specDialogViewObject,String storeId,String goodsId);
    void changeCollect(ShopGoodsDetailViewObject shopGoodsDetailViewObject);
    void showNoMatchLbsDialog(String msg);
    void showCountInCart(String count);
    void showSCListViewObject(ShoppingCartDialogViewObject viewObject);

}
