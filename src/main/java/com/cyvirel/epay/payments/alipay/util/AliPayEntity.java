package com.cyvirel.epay.payments.alipay.util;

/** The order fields the server returns for an Alipay payment. */
public class AliPayEntity {
    /** Merchant order number (out_trade_no). */
    public String tradeNo;
    /** Order subject. */
    public String name;
    /** Order description (body). */
    public String brief;
    /** Amount in yuan, e.g. "12.50". */
    public String totalFee;
    /** Server address Alipay notifies. */
    public String notifyUrl;
    /** Pay channels to switch off (disable_pay_channels), may be empty. */
    public String disableChannels;
}
