/*
 * Declares the callbacks a group-goods detail screen implements over LoadingView. They cover
 * messages shown as a toast or a dialog, the cart count as a string, and updates carrying view
 * objects for detail, time, supported area and collect state, plus an error state.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGroupGoodsDetailViewObject;
import com.calrezo.eacommonframework.common.view.LoadingView;

public interface SelfGroupDetailView extends LoadingView {

    void showToast(String msg);

    void showDialog(String msg);

    void changeCollect(SelfGoodsDetailViewObject s);

    void showCountInCart(String s);

    void showGoodsDetail(SelfGroupGoodsDetailViewObject goodsDetail);

    void updateTime(SelfGroupGoodsDetailViewObject goodsDetail);

    void changeSupportArea(SelfGroupGoodsDetailViewObject good);

    void showError();
}
