package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

/**
 * Implemented by the shop host activity. Child pages report load completion and toggle the
 * category/sort bar using the FLAG_ values below, which must stay distinct.
 */
public interface IUIShopDetail {

    /**
     * 商家首页
     */
    int FLAG_HOME = 1;
    /**
     * 商家自营
     */
    int FLAG_SELF = 2;
    int FLAG_EA = 3;

    /**
     * 子页面加载数据完成之后的回调
     *
     * @param fragmentName 子页面
     */
    void onLoadComplete(int fragmentName);

    /**
     * 获取Model
     *
     * @return model
     */
    ShopHomeModel getShopModel();

    /**
     * 请求首页数据
     */
    void requestShopHomeInfo();

    /**
     * 显示商家聚合码
     */
    void onShopCardQrCode();

    /**
     * 控制分类和排序的View的显示与隐藏
     *
     * @param fragmentNum 页面
     * @param flag        是否显示
     */
    void setCategoryAndSortViewVisibility(int fragmentNum, int flag);

    /**
     * 设置店铺状态是否可以操作
     */
    void exitFlow(String flag);

    /**
     * 店铺停业的时候关掉页面
     */
    void exitFlow(int flag);

}
