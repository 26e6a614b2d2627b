/*
 * Holds one reason as an id and a display name. The fields are public and also have getters and
 * setters, so either path can change them.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

/**
 * A refund or return reason.
 */
public class ReturnReasonEntity {

    public String reasonId;
    public String reasonName;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }
}
