/*
 * Holds the payment status and details returned by the queryPayGoods poll in PaySwitchModel. All
 * fifteen fields are plain strings with a getter and a setter each, so amounts, times and status
 * are kept as text and any parsing is left to the caller. It implements Serializable, which lets a
 * whole instance be put in an Intent or Bundle extra.
 */
package com.calrezo.eabuyer.order.qrcodepay.model.entity;

import java.io.Serializable;

/**
 * 扫码支付，支付成功，支付成功详情
 */
public class PayGoodsDetailsEntity implements Serializable {

    /**
     * There is no explicit constructor, so a new instance has every field null until its setter is
     * called.
     */
    private String brief;
    private String tradeNo;
    private String payChannelName;
    private String payTime;
    private String poscouponDeduct;
    private String shopName;
    private String poscouponDetail;
    /**
     * totalAmount and totalFee are separate fields with no link enforced between them; neither
     * setter checks format or sign.
     */
    private String totalAmount;
    private String totalFee;
    private String outTradeNo;
    private String name;
    private String notifyUrl;
    private String prepayId;
    /**
     * payStatus is stored as text, so callers comparing it must match the exact string received,
     * including case.
     */
    private String payStatus;
    /**
     * disablePayChannels is one string rather than a list; any splitting into separate channels
     * happens outside this class.
     */
    private String disablePayChannels;

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPoscouponDeduct(String poscouponDeduct) {
        this.poscouponDeduct = poscouponDeduct;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setPoscouponDetail(String poscouponDetail) {
        this.poscouponDetail = poscouponDetail;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBrief() {
        return brief;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPoscouponDeduct() {
        return poscouponDeduct;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPoscouponDetail() {
        return poscouponDetail;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getName() {
        return name;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getDisablePayChannels() {
        return disablePayChannels;
    }

    /**
     * This setter sits after the getters but behaves like the others, assigning the value without
     * checks.
     */
    public void setDisablePayChannels(String disablePayChannels) {
        this.disablePayChannels = disablePayChannels;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order and prints null fields as the text null,
        // which helps when logging a poll response.
        return "PayGoodsDetailsEntity{" +
                "brief='" + brief + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", payChannelName='" + payChannelName + '\'' +
                ", payTime='" + payTime + '\'' +
                ", poscouponDeduct='" + poscouponDeduct + '\'' +
                ", shopName='" + shopName + '\'' +
                ", poscouponDetail='" + poscouponDetail + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", totalFee='" + totalFee + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", name='" + name + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", disablePayChannels='" + disablePayChannels + '\'' +
                '}';
    }
}
