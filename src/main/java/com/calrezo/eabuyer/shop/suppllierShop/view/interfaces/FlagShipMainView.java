/*
 * Contract a presenter uses to drive the brand store goods page: deliver goods lists with a
 * first-load flag, stop load-more, restore a list position after a refresh, mark whether data is
 * appended, and switch between the data, empty and category-empty states.
 */
package com.calrezo.eabuyer.shop.suppllierShop.view.interfaces;

import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * 品牌名仓商品页
 */

public interface FlagShipMainView extends BuyerCommonView {


    /**
     * 不显示加载更多
     *
     * @param isLoaddingGo
     */
    void stopLoad(boolean isLoaddingGo);

    /**
     * 数据填充
     *
     * @param data
     */
    void filledGoodsData(List<ShopGoodsBasicSchemaEntity> data, boolean isFirstIn);


    /**
     * 保持本地梯度集重新刷新时的索引位置
     *
     * @param position
     */
    void remainPosition(int position);

    void showDataView();

    void showEmptyView();

    void showCategoryEmptyView();

    void setAppended(boolean appended);


}
