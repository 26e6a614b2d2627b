/*
 * Callback for three top-bar clicks (search, shopping cart and go back), each receiving the
 * clicked View.
 */
package com.calrezo.eabuyer.counpon.listener;

import android.view.View;

public interface TopBarClickListener {
    void onClickSearch(View view);

    void onClickShoppingCart(View view);

    void onClickGoBack(View view);
}
