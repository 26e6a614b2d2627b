package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import android.support.annotation.StringRes;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

import java.util.List;

/**
 * View contract for the goods page. Unlike the express and living-quarter contracts, the success
 * callback has no netWorkCount, and coupon claim results are added. Errors arrive as text or as a
 * string resource id.
 */
public interface IViewShopDetailGoods extends MvpView{

    /**
     * 加载商品列表失败的回调
     * @param error 错误原因
     */
    void onLoadedGoodsListFail(String error);

    /**
     * 加载商品列表失败的回调
     * @param error 错误原因 ID
     */
    void onLoadedGoodsListFail(@StringRes int error);

    /**
     * 加载商品列表成功的回调
     * @param goodsList 商品列表
     * @param isAppend true 加载更多；false 刷新
     */
    void onLoadedGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend);

    /**
     * 显示加载动画
     * @param show show or not
     */
    void showNetProgressBar(boolean show);

    /**
     * 客户领取优惠券失败的回调
     *
     * @param error 错误原因
     */
    void getCouponFail(String error);

    /**
     * 客户领取优惠券失败的回调
     *
     * @param error 错误原因ID
     */
    void getCouponFail(@StringRes int error);

    /**
     * 客户领取优惠券成功的回调
     * @param error 提示信息ID
     */
    void getCouponSuccess(@StringRes int error);

    /**
     * 获取Model
     *
     * @return model
     */
    ShopHomeModel getShopModel();

}
