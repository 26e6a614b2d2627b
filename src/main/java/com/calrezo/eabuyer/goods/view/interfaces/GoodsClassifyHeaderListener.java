/*
 * Defines click callbacks for a header's back button and search entry, each given the clicked
 * View.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import android.view.View;

public interface GoodsClassifyHeaderListener
{
    void onClickComeBack(View v);
    void onClickSearch(View v);
}
