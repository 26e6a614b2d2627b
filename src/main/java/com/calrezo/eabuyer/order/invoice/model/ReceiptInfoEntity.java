/*
 * Serializable invoice info for an order. Type, titles and tax code have setters, while the two
 * ShareInfo pictures and isViewBillDetail are read-only here and are filled when a response is
 * parsed.
 */
package com.calrezo.eabuyer.order.invoice.model;

import com.calrezo.eacommonframework.common.share.ShareInfo;

/**
 * Invoice request of an order: type ("0" none, "1" personal, "2" company), titles and tax number.
 */
public class ReceiptInfoEntity implements java.io.Serializable {
    /**
     * Stays a string code; nothing here checks it against the allowed values.
     */
    private String type;
    private String title;
    private String companyTitle;
    private String billcode;
    /**
     * onSave reads this for the left view and the minus info for the right view; either one needs
     * a non-empty image URL.
     */
    private ShareInfo invoiceShareInfo;
    private ShareInfo minusInvoiceShareInfo;
    private String isViewBillDetail;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public ShareInfo getInvoiceShareInfo() {
        return invoiceShareInfo;
    }

    public ShareInfo getMinusInvoiceShareInfo() {
        return minusInvoiceShareInfo;
    }

    public String getIsViewBillDetail() {
        return isViewBillDetail;
    }

}
