package com.calrezo.eabuyer.main.view.interfaces;

import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eacommonframework.common.base.model.MsgNumUtilsModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

/**
 * stopRefresh and stopLoad end pull-to-refresh and load-more separately, so one never cancels the
 * other.
 */
public interface StarShopMoreView extends BuyerCommonView {
    /**
     * 停止刷新的时候执行的的方法
     */
    void stopRefresh();
    /**
     * 停止加载的时候执行的方法
     */
    void stopLoad();
    /**
     * 当list为空时候调用的方法
     */
    void emptyList();

    /**
     * 填充数据的方法
     */
    void filledData(List<StarShopMoreEntity> result);

    /**
     * Shows the cart count; only the older star-shop screen has a cart badge, so the rest ignore it.
     */
    default void showCartView(MsgNumUtilsModel msgNumUtilsModel) {
    }

}
