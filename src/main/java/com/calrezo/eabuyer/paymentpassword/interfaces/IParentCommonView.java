/*
 * Shared callbacks for the payment-password screens: show or hide loading and close the screen,
 * layered on BuyerCommonView.
 */
package com.calrezo.eabuyer.paymentpassword.interfaces;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * 共同部分接口
 * */
public interface IParentCommonView extends BuyerCommonView {
    void showLoading() ;
    void hideLoading();
    /**
     * 关闭本页面
     * */
    void finishView();
}
