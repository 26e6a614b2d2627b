/*
 * Callbacks the goods detail presenter uses to drive its screen: loading from LoadingView, full
 * content, partial refreshes of delivery area, collect state and spec, cart count, messages and
 * three error pages.
 */
package com.calrezo.eabuyer.goodsdetail;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecViewObject;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface SelfGoodsDetailView extends LoadingView {
    void showCountInCart(String goodsCount);
    void showGoodsViewObject(SelfGoodsDetailViewObject viewObject);
    void changeSupportArea(SelfGoodsDetailViewObject viewObject);
    void changeCollect(SelfGoodsDetailViewObject viewObject);
    void showToast(String msg);
    void showDialog(String msg);
    void showError();
    void showWifiError();
    void showEmpty();

    void showSpec(SpecViewObject showBean);
}
