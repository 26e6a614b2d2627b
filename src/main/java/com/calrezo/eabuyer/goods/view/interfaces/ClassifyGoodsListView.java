/*
 * Defines the callbacks for a goods list within a category; setGoodsListData delivers a list of
 * goods groups and whether it is the last one.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * 分类下的货品列表视图
 */

public interface ClassifyGoodsListView extends BuyerCommonView {

    void setGoodsListData(List<GroupGoodsEntity> data, boolean isEnd);

    void requestComplete();

    void refreshData();
}
