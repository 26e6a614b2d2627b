/*
 * Methods the goods detail screen offers beyond the common buyer view: taking a prepared goods
 * view object and refreshing the cart count.
 */
package com.calrezo.eabuyer.enterpriselife.goodsdelail.view.activity;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface EnterpriseLifeGoodsDetailView extends BuyerCommonView {
    void showGoodsViewObject(SelfGoodsDetailViewObject viewObject);

    void refreshShopCartCount();
}
