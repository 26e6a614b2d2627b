/*
 * Mutable holder of seven string values, each with a plain getter and setter that do no checking
 * or conversion; every field is null until it is set.
 */
package com.calrezo.eacommonframework.common.base.model;

public class PayHandlerParamsModel {

    private String orderSnMulty;
    private String payChannel;
    private String remaintime;
    private String tradeno;
    private String callhandler;
    private String callbackstr;

    /**
     * Set separately from the six values above but stored the same way; nothing here limits which
     * strings it may hold.
     */
    private String type;

    public String getOrderSnMulty() {
        return orderSnMulty;
    }

    public void setOrderSnMulty(String orderSnMulty) {
        this.orderSnMulty = orderSnMulty;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Kept as a string like every other field here, so any parsing into a number or time is left
     * to the caller.
     */
    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getCallhandler() {
        return callhandler;
    }

    public void setCallhandler(String callhandler) {
        this.callhandler = callhandler;
    }

    public String getCallbackstr() {
        return callbackstr;
    }

    public void setCallbackstr(String callbackstr) {
        this.callbackstr = callbackstr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
