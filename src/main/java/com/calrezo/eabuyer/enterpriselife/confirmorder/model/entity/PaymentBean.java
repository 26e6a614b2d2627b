package com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity;

/**
 * What a term payment hands on: trade number, orders and channel.
 */
public class PaymentBean {

    public String tradeno;
    public String orderSnMulty;
    public String payChannel;
}
