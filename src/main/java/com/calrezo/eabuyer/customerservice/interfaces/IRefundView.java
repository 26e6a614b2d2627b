/*
 * View contract for a refund screen, through which a presenter delivers a reason list with content
 * and reason id, feeds the grid's string list and requests a refresh.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eabuyer.paymentpassword.interfaces.IParentCommonView;

import java.util.List;

public interface IRefundView extends IParentCommonView
{
    void callBack(List<ReturnReasonEntity> listVM,String content,String reasonId);
    void setGridViewData(List<String> data);
    void notifyUI();
}
