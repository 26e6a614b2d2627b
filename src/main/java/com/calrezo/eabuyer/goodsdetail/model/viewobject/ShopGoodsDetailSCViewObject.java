/*
 * Plain holder for the text shown in a settle text view, a cart count string and a canSettle flag
 * that starts false; nothing here notifies observers, so callers must push changes to views
 * themselves.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

public class ShopGoodsDetailSCViewObject {
    private String settleTextViewContent;
    private String countInCart;
    private boolean canSettle = false;

    public boolean isCanSettle() {
        return canSettle;
    }

    public void setCanSettle(boolean canSettle) {
        this.canSettle = canSettle;
    }

    public String getCountInCart() {
        return countInCart;
    }

    public void setCountInCart(String countInCart) {
        this.countInCart = countInCart;
    }

    public String getSettleTextViewContent() {
        return settleTextViewContent;
    }

    public void setSettleTextViewContent(String settleTextViewContent) {
        this.settleTextViewContent = settleTextViewContent;
    }
}
