/*
 * Contract a goods-coupon list screen implements, so callers can push pages of goods with coupon
 * text and category tabs, and ask it to show search, refresh, finish a request or go back.
 */
package com.calrezo.eabuyer.counpon.view;

import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface GoodsCouponListView extends BuyerCommonView {

    /**
     * The goods page, coupon description and has-previous flag arrive together, so one call
     * updates both the list and its text.
     */
    public void setGoodsListData(List<GoodsBasicSchema> shopItem, String couponDesc, boolean mIsHasPrevious);

    public void requestComplete();

    public void showSearchPopupWindow();

    public void setCouponDesc(String couponDesc);

    public void setClassifyTabList(List<GoodsCouponClassifyViewModel> classifyList);

    public void refreshData();

    public void goBack();
}
