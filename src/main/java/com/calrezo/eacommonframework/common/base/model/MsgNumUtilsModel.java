/*
 * Carries three counters as strings: total messages, unread messages and items in the cart.
 * MsgNumUtils fills it from the network or from shared preferences and posts it on EventBus.
 */
package com.calrezo.eacommonframework.common.base.model;

public class MsgNumUtilsModel {

    private String totalMsg;
    private String unreadMsg;
    private String numInCart;

    public MsgNumUtilsModel(String totalMsg, String unreadMsg, String numInCart) {
        this.totalMsg = totalMsg;
        this.unreadMsg = unreadMsg;
        this.numInCart = numInCart;
    }

    /**
     * The no-argument form leaves every counter null until its setter runs; getSPMsgNum uses it
     * and then sets all three.
     */
    public MsgNumUtilsModel() {
    }

    public void setNumInCart(String numInCart) {
        this.numInCart = numInCart;
    }

    public void setTotalMsg(String totalMsg) {
        this.totalMsg = totalMsg;
    }

    public void setUnreadMsg(String unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public String getNumInCart() {
        return numInCart;
    }

    public String getTotalMsg() {
        return totalMsg;
    }

    public String getUnreadMsg() {
        return unreadMsg;
    }

    @Override
    public String toString() {
        return "MsgNumUtilsModel{" +
                "numInCart='" + numInCart + '\'' +
                ", totalMsg='" + totalMsg + '\'' +
                ", unreadMsg='" + unreadMsg + '\'' +
                '}';
    }
}
