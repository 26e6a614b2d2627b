/*
 * Declares the callbacks a presenter calls to update a goods detail screen: render the detail
 * object and refresh its time, supported area and collect state, show the cart count, an error, a
 * toast or a dialog, on top of the loading and common view contracts.
 */
package com.calrezo.eabuyer.goodsdetail;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGroupGoodsDetailViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface SelfGroupDetailView extends LoadingView, BuyerCommonView{
    void showGoodsDetail(SelfGroupGoodsDetailViewObject viewObject);
    void updateTime(SelfGroupGoodsDetailViewObject viewObject);
    void showError();
    void changeCollect(SelfGoodsDetailViewObject viewObject);
    void changeSupportArea(SelfGroupGoodsDetailViewObject viewObject);
    void showCountInCart(String countNum);
    void showToast(String msg);
    void showDialog(String text);
}
