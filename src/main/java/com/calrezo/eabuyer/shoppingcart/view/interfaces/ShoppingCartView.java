/*
 * Lets a presenter switch the cart screen to a given tab.
 */
package com.calrezo.eabuyer.shoppingcart.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface ShoppingCartView extends MvpView {
    void changeTab(int tabIndex);
}
