/*
 * Carries the server's answer for paying a bet: a success flag, prepay id, subject, body, notify
 * URL, total fee and trade number. All are strings with getters only, since Gson fills the fields
 * directly.
 */
package com.calrezo.buyer.gaminggoods.betting.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class BetPaySchema implements Serializable {

    /**
     * This is a string, not a boolean, so a success check must compare its text.
     */
    private String isSuccess;
    private String prepayId;
    private String subject;
    private String body;
    private String notifyUrl;
    /**
     * The fee stays as sent, with no parsing to a number.
     */
    private String totalFee;
    private String tradeNo;

    public String getBody() {
        return body;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
