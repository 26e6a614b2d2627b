/*
 * Callbacks a presenter uses to return the self and shop goods searches to the screen. These carry
 * result pages with a last-page flag, failures, empty-state flags, and updated shop search and
 * share data, alongside a progress toggle.
 */
package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IViewSmallSearchGoods extends BuyerCommonView {

    void showNetProgressBar(boolean isShow);

    void onLoadedSelfGoodsListSuccess(List<GoodsBasic> allList, boolean isLast);

    void onLoadedSelfGoodsListFail();

    void onLoadedShopGoodsListSuccess(List<GoodsBasic> searchShopGoods, boolean isLastPage);

    void onLoadedShopGoodsListFail();

    void showSelfNoData(String flag);

    void showShopNoData(String flag);

    void upDateSearchShopGoodsEntity(SearchShopGoodsEntity searchShopGoodsEntity, ShopHomeModel shopModel, String shopId);

    void upDateShopHomeShareInfo(ShopHomeModel shopModel);

}
