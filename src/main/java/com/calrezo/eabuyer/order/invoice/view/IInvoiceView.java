/*
 * Contract for the invoice options screen, with setter and getter pairs for wanting an invoice,
 * personal or company title, the title text and the taxpayer number.
 */
package com.calrezo.eabuyer.order.invoice.view;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IInvoiceView extends BuyerCommonView{

    void setWithInvoice(boolean isWithInvoice);

    boolean isWithInvoice();

    void setInvoiceType(boolean isPersonal);

    boolean isPersonal();

    void setInvoiceTitle(String invoiceTitle);

    void setInvoiceIdentifyNumber(String identifyNumber);

    String getInvoiceTitle();

    String getInvoiceIdentifyNumber();
}
