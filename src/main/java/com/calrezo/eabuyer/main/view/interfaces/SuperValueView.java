/*
 * Contract for a paged goods list. Refresh start and load completion are signalled, and
 * GoodsBasicSchema pages arrive with a flag that says whether to replace or append. An empty view
 * is toggled with a type value.
 */
package com.calrezo.eabuyer.main.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface SuperValueView extends MvpView,BuyerCommonView {
    /**
     * 开始刷新
     */
    void startRefresh();

    /**
     * 加载完成
     */
    void loadComplete();

    /**
     * 数据添加
     */
    void fillData(List<GoodsBasicSchema> entityList, boolean isReplace);

    /**
     * 在没有加载出来数据之前 需要显示的话 true 显示  false 不显示
     */
    void showEmptyView(boolean isShow, int type);
}
