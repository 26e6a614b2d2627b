/*
 * Contract for the brand store search page. The presenter delivers goods lists flagged as next
 * page and as search results, ends refresh and load-more, and passes back the search parameters
 * and the tags chosen on the search page. It also switches the page between the data, empty and
 * category-empty states.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.interfaces;

import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * 品牌名仓页-搜索页面
 */

public interface FlagShipSearchView extends BuyerCommonView {

    /**
     * 数据填充
     *
     * @param goodsList
     */
    void getGoodsList(List<FlagShipGoodsViewObject> goodsList, boolean isNexdPage, boolean isSearch);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 停止加载
     */
    void stopLoad();

    /**
     * 模拟搜索参数
     *
     * @param paramsModel
     */
    void transmitParamModel(SupplierGoodsParamsModel paramsModel);

    /**
     * 传递从搜索页面传递过来的标签
     *
     * @param tagList
     */
    void transmitTagList(List<TagShopModel> tagList);

    void showDataView();

    void showEmptyView();

    void showCategoryEmptyView();

}
