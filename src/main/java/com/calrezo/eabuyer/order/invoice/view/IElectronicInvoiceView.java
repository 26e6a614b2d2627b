/*
 * Contract the electronic invoice presenter uses to drive its screen: messages, a loading spinner
 * and the receipt data.
 */
package com.calrezo.eabuyer.order.invoice.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;

public interface IElectronicInvoiceView extends MvpView{

    void showMsg(String msg);

    void showNetProgressBar(boolean isShowing);

    void fillLeftData(ReceiptInfoEntity entity);
}
