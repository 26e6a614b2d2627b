package com.calrezo.eabuyer.customerservice.viewmodel;

/**
 * A refund reason row of the reason popup.
 */
public class ReFundVM {

    private String reasonId;
    private String reasonText;

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonText() {
        return reasonText;
    }
}
