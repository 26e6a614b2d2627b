/*
 * View contract for a return-goods screen, through which a presenter delivers a RetrunGoodsVM,
 * reads the explanation text, feeds the grid and requests a refresh.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

import com.calrezo.eabuyer.customerservice.viewmodel.RetrunGoodsVM;
import com.calrezo.eabuyer.paymentpassword.interfaces.IParentCommonView;

import java.util.List;

public interface IReturnGoodsView extends IParentCommonView
{
    void callBack(RetrunGoodsVM retrunGoodsVM);
    String getExplain();
    void setGridViewData(List<String> data);
    void notifyUI();
}
