/*
 * Declares the screen callbacks a shop template presenter can call: it can deliver a tab flag or
 * shop home data, set up fragments for a shop id and name, toggle the line change and show one of
 * three frame layouts.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.ShopTabFlagEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

public interface H5ShopTemplateView extends MvpView {

    void obtainFlag(ShopTabFlagEntity result);

    void getShopHomeData(ShopHomeModel model);

    void initFragment(String shopId, String shopName);

    void showLineChange();

    void hideLineChange();

    void showShopIntroduceFramelayout();

    void showShopQrcodeFramelayout();

    void showShopGoodsFramelayout();
}
