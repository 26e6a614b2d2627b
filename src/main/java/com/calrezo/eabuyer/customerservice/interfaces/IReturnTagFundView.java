/*
 * Implemented by ReturnTagFundFragment, this contract lets its presenter deliver the refund reason
 * list, feed and refresh the image grid, show toasts and loading, and read the explanation text.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IReturnTagFundView extends BuyerCommonView
{
    //回调退款理由
    void callRefundcauselist(List<ReturnReasonEntity> listVM);
    void setGridViewData(List<String> data);
    void notifyUI();
    void returnToast(String msg);
    void showLoading();
    void hideLoading();
    String getExplain();
}
