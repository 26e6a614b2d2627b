/*
 * Holds three counts as plain strings with getters and setters. Nothing here parses or checks
 * them, so any text, null included, passes through unchanged.
 */
package com.calrezo.eacommonframework.view.msgView.entitys;

public class CommonMsgModel {
    private String numInCart;
    private String unreadMsg;
    private String totalMsg;

    public String getNumInCart() {
        return numInCart;
    }

    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
    }

    public String getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(String unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public String getTotalMsg() {
        return totalMsg;
    }

    public void setTotalMsg(String totalMsg) {
        this.totalMsg = totalMsg;
    }
}
