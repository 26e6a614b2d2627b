/*
 * Callbacks the list presenter uses to drive the screen: progress and refresh state, a loaded
 * result, failure as text or as a string resource, and clearing the list.
 */
package com.calrezo.eabuyer.shop.shop_aid.view.interfaces;

import android.support.annotation.StringRes;

import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidListReqEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IUIShopAidListView  extends BuyerCommonView {

    void showProgressBar(boolean isShow);

    void upDateIsRefresh(boolean isRefresh);

    void onLoadedShopListSuccess(ShopAidListReqEntity infoResEntity);

    void onLoadedShopListFail(String message);

    void onLoadedShopListFail(@StringRes int resid);

    void emptyList();

    void stopRefresh();
}
