/*
 * Holds the reply to the initial isPay request in PaySwitchModel: whether a payment password
 * exists, the switch state, the channel and a payment id, all as strings.
 */
package com.calrezo.eabuyer.order.qrcodepay.model.entity;

/**
 * 扫码支付，主扫（初始化请求）
 */

public class RequestEntity {

    /**
     * hasPayPwd and paySwitch are strings, not booleans, so callers compare them as text; every
     * field stays null until set.
     */
    private String hasPayPwd;
    private String paySwitch;
    private String payChannel;
    private String payId;

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public void setPaySwitch(String paySwitch) {
        this.paySwitch = paySwitch;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public String getPaySwitch() {
        return paySwitch;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayId() {
        return payId;
    }

    /**
     * Prints all four fields, which helps when logging the isPay reply.
     */
    @Override
    public String toString() {
        return "RequestEntity{" +
                "hasPayPwd='" + hasPayPwd + '\'' +
                ", paySwitch='" + paySwitch + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payId='" + payId + '\'' +
                '}';
    }
}
