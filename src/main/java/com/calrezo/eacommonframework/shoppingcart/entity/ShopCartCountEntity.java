/*
 * Plain mutable holder for a cart count, an unread message value and a total message value, each
 * kept as a String with a getter and setter; nothing is converted or validated, and unset fields
 * stay null.
 */
package com.calrezo.eacommonframework.shoppingcart.entity;

/**
 * 显示购物车数量bean
 */

public class ShopCartCountEntity {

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
