/*
 * Declares what a presenter can push to the small-shop goods detail screen: the detail model,
 * picture URLs and the more-goods list, plus the popups it can show, dismiss or query.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsDetailViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.GoodsItemViewModel;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity.MoreGoodsViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * Extends BuyerCommonView, so an implementation must also meet that base contract.
 * getGoodsListPopVisible reports whether the list popup is showing.
 */
public interface SmallShopGoodsDetailView extends BuyerCommonView {
    /**
     * 设置商品详情
     */
    void setGoodsDetailData(GoodsDetailViewModel viewModel);

    /**
     * 设置ViewPager数据
     */
    void setViewPagerData(List<String> picUrls);

    /**
     * 设置RecyclerView数据
     */
    void setRecyclerViewData(List<MoreGoodsViewModel> dataList);

    /**
     * 显示清单详情窗口
     */
    void showGoodsListPopupWindow(List<GoodsItemViewModel> listItem,boolean isEditor);

    /**
     * 取消清单详情窗口
     */
    void dismissGoodsListPopupWindow();

    /**
     * 清单详情窗口是否显示
     */
    boolean getGoodsListPopVisible();

    void showNoMatchLbsDialog(String desc);

    void dismissShowMorePopupWindow();
}
