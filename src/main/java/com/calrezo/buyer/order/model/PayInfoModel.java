/*
 * Inputs for a payment request. Alipay.pay reads all five fields and quotes each into its order
 * string, so each setter changes what is sent.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class PayInfoModel implements Serializable {

    private String name;
    private String brief;
    /**
     * Alipay.pay joins values by string concatenation, so any field left null appears there as the
     * text null.
     */
    private String notifyUrl;
    private String totalFee;
    private String tradeNo;

    public String getBrief() {
        return brief;
    }

    public String getName() {
        return name;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
