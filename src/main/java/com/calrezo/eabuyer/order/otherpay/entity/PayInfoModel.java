/*
 * Plain holder for the pre-order reply. Every field is a String, amounts included, so callers
 * parse numbers themselves. Only tradeNo, totalFee, prepayId and hasInvoice have setters; the
 * other fields can only be read through this class. It is Serializable, so it can be put in a
 * Bundle or Intent.
 */
package com.calrezo.eabuyer.order.otherpay.entity;

/**
 * Reply of the pre-order submit: trade number, amount and what the cashier needs.
 */
public class PayInfoModel implements java.io.Serializable {
    private String id;
    private String tradeNo;
    /**
     * The amount is kept as the text received and is not checked or rounded here.
     */
    private String totalFee;
    private String walletBalance;
    private String messageFlag;
    private String name;
    private String brief;
    private String notifyUrl;
    private String disablePayChannels;
    private String prepayId;
    /**
     * This flag is a String, not a boolean, so compare its text rather than testing it for truth.
     */
    private String hasInvoice;
    private String crossFlag;

    public String getId() {
        return id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getMessageFlag() {
        return messageFlag;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getDisablePayChannels() {
        return disablePayChannels;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(String hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public String getCrossFlag() {
        return crossFlag;
    }

}
