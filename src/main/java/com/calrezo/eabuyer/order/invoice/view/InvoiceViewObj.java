/*
 * Holds invoice defaults taken from a ReceiptInfoEntity; InvoiceActivity uses title and
 * companyTitle to fill empty title editors. A null entity or an empty type leaves every field at
 * its default.
 */
package com.calrezo.eabuyer.order.invoice.view;

import android.text.TextUtils;

import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;

public class InvoiceViewObj {

    public boolean isPersonal;

    public String title;

    public String companyTitle;

    public String identifyNumber;

    public InvoiceViewObj(ReceiptInfoEntity entity){
        if(entity!=null && !TextUtils.isEmpty(entity.getType()) ){
            // Only type "1" counts as personal; any other non-empty value counts as company.
            isPersonal = "1".equals(entity.getType());
            title = entity.getTitle();
            companyTitle = entity.getCompanyTitle();
            // The entity's billcode is kept as identifyNumber.
            identifyNumber = entity.getBillcode();
        }
    }
}
