/*
 * Defines click callbacks for a filter control and a layout-switch control, each given the clicked
 * View.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import android.view.View;

public interface FilterAndLayoutClickListener
{
    void onClickFilter(View v);
    void onClickChangeLayout(View v);
}
