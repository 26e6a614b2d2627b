package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import android.support.annotation.StringRes;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;

import java.util.List;

/**
 * Same contract as IViewSearchGoods, and it also reports through updataFlag whether the search
 * found anything.
 */
public interface IViewSearchSelfGoods extends MvpView {

    // 显示toast
    void showToast(String tip);

    /**
     * 显示进度条
     *
     * @param isShow true：显示，false隐藏
     */
    void showNetProgressBar(boolean isShow);

    /**
     * 获取标签id
     *
     * @return 标签id
     */
    String getTagID();

    /**
     * 加载全部商品列表成功
     *
     * @param list     数据列表
     * @param lastPage 是否是最后一页
     * @param current  当前页码
     */
    void onLoadedGoodsListSuccess(List<GoodsBasic> list, boolean lastPage, int current);

    /**
     * 加载全部商品列表失败
     *
     * @param description 描述信息
     */

    void onLoadedGoodsListFail(String description);

    /**
     * 加载全部商品列表失败
     *
     * @param res
     */
    void onLoadedGoodsListFail(@StringRes int res);

    /**
     * 获取点击"销量"或"价格"时的排序参数
     *
     * @return
     */
    String orderParams();

    ShopHomeModel getShopModel();

    /**
     * Ends the refresh and load-more indicators after a request finishes.
     */
    void stopRefreshLayout();

    /**
     * 更新自营中的时候是否有搜索出来的东西
     * @param stayDataFlag
     */
    void updataFlag(int stayDataFlag);

    String getKeyWord();
}
