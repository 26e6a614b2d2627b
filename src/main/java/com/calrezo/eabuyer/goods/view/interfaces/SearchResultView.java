/*
 * Defines a generic search result view that adds login and common buyer callbacks. T is the result
 * model, passed whole to showData and added through appendData.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.login.view.interfaces.BaseLoginView;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface SearchResultView<T> extends BaseLoginView, BuyerCommonView {
    /**
     * 显示模型
     */
    void showData(T data);

    /**
     * 显示搜索结果
     */
    void appendData(T data);

    /**
     * 显示空界面
     */
    void showEmptyView();

    /**
     * 刷新完成
     */
    void refreshComplete();
}
