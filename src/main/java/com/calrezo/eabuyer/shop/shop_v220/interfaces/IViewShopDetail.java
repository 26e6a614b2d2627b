package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import android.support.annotation.StringRes;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

/**
 * View contract for the shop detail host. Failures come either as text or as a string resource id.
 */
public interface IViewShopDetail extends MvpView {

    /**
     * 显示加载动画
     * @param show show or not
     */
    void showNetProgressBar(boolean show);

    /**
     * 加载店铺首页信息失败的回调
     * @param error 错误原因
     */
    void onLoadedShopHomeFail(String error);

    /**
     * 加载店铺首页信息失败的回调
     * @param error 错误原因 ID
     */
    void onLoadedShopHomeFail(@StringRes int error);

    /**
     * 加载店铺首页信息成功回调
     * @param shopModel 店铺首页信息
     */
    void onLoadedShopHome(ShopHomeModel shopModel);

    void finishActivity();
}
