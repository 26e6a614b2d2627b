/*
 * Declares the callbacks a shop goods detail screen implements over BuyerCommonView. They cover
 * the detail object and collect changes, a cart count refresh, empty and error states,
 * showNoMatchLbsDialog keyed by a shop id, two shopping-cart view objects, and a spec dialog.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailSCViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface ShopGoodsDetailView extends BuyerCommonView {

    void showGoodsDetail(ShopGoodsDetailViewObject goodsObject);

    //收藏
    void changeCollect(ShopGoodsDetailViewObject shopGoodsDetailViewObject);

    void refreshCartCount();

    void showEmpty();

    void showNoMatchLbsDialog(String shopId);

    void showSCViewObject(ShopGoodsDetailSCViewObject shopGoodsDetailSCViewObject);

    /**
     * The detail number and sale price arrive as separate strings, beside the SpecDialogViewObject
     * rather than inside it.
     */
    void showSpecDialog(SpecDialogViewObject specDialogViewObject, String DetailNum, String DetailSalePrice);

    void showError();

    void showSCListViewObject(ShoppingCartDialogViewObject shoppingCartDialogViewObject);
}
