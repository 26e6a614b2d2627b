/*
 * Carries what a shopping-cart dialog shows: the action button's text and enabled state, the cart
 * count, per-item view objects and a total.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import java.util.List;

public class ShoppingCartDialogViewObject {

    private String buttonContent;
    /**
     * Defaults to false, so the button stays disabled unless a caller enables it; the text and the
     * enabled state are set independently.
     */
    private boolean buttonEnable;
    private String countInCart;
    /**
     * The list reference is stored as given and is null until set.
     */
    private List<ShoppingCartDialogItemViewObject> itemViewObjects;
    private String sum;

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public boolean isButtonEnable() {
        return buttonEnable;
    }

    public void setButtonEnable(boolean buttonEnable) {
        this.buttonEnable = buttonEnable;
    }

    public String getCountInCart() {
        return countInCart;
    }

    public void setCountInCart(String countInCart) {
        this.countInCart = countInCart;
    }

    public List<ShoppingCartDialogItemViewObject> getItemViewObjects() {
        return itemViewObjects;
    }

    public void setItemViewObjects(List<ShoppingCartDialogItemViewObject> itemViewObjects) {
        this.itemViewObjects = itemViewObjects;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
