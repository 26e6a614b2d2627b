package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import android.support.annotation.StringRes;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

import java.util.List;

/**
 * View contract for the express page. It has the same shape as the living-quarter contract, but
 * completion is reported through onLoadCompleteExpress.
 */
public interface IViewShopDetailExpress extends MvpView{

    /**
     * 显示加载动画
     * @param show show or not
     */
    void showNetProgressBar(boolean show);

    /**
     * 停止下拉刷新View动画
     */
    void stopRefreshLayout();

    /**
     * toast消息
     */
    void showToast(String message);

    /**
     * 获取Model
     *
     * @return model
     */
    ShopHomeModel getShopModel();

    /**
     * 加载商品列表失败的回调
     *
     * @param error 错误原因
     */
    void onLoadedGoodsListFail(String error);

    /**
     * 加载商品列表失败的回调
     *
     * @param error 错误原因 ID
     */
    void onLoadedGoodsListFail(@StringRes int error);

    /**
     * 加载商品列表成功的回调
     *
     * @param goodsList 商品列表
     * @param isAppend  true 加载更多；false 刷新
     * @param netWorkCount 1店铺情况 2闪送 3现货
     */
    void onLoadedGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend, int netWorkCount);

    /**
     * 加载商品列表成功的回调
     *
     * @param goodsList 现货列表
     * @param isAppend  true 加载更多；false 刷新
     * @param netWorkCount 1店铺情况 2闪送 3现货
     */
    void onLoadedSellsRecommGoodsListSuccess(List<GoodsBasicSchema> goodsList, boolean isAppend, int netWorkCount);

    /**
     * 加载数据完成的回调
     * @param fragmentName 子页面
     */
    void onLoadCompleteExpress(int fragmentName);

    /**
     * The flag is passed through unchanged to the empty-state display.
     */
    void showNoData(String flag);
}
