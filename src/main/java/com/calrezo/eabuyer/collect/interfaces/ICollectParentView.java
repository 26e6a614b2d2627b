package com.calrezo.eabuyer.collect.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 *
 * Description : view接口
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface ICollectParentView extends BuyerCommonView {


    /**
     * 刷新页面
     */
    void showRefresh();

    /**
     * 停止刷新
     */
    void stopRefreshLayout();

    /**
     * 请求类型错误
     */
    void showNullErrorLayout(boolean isNetWorkError);

    /**
     * 网络连接错误
     */
    void showWifiErrorLayout(boolean isNetWorkError);

    /**
     * 服务器错误
     */
    void showServerErrorLayout(boolean isServerError);

    /**
     * 加载更多时已是最后一页的提示
     */
    void shoToast();

    /**
     * 取消收藏成功
     */
    void showCancelToast();

}
