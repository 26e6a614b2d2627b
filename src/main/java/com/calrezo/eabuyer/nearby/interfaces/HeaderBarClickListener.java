/*
 * Callback for the two header-bar actions, scan and search, each receiving the clicked view.
 */
package com.calrezo.eabuyer.nearby.interfaces;

import android.view.View;

public interface HeaderBarClickListener {
    public void onClickScan(View v);
    public void onClickSearch(View v);
}
