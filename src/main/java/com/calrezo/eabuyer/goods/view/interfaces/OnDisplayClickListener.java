/*
 * Defines a click callback for a display toggle, with two int constants for list and grid item
 * layouts.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

public interface OnDisplayClickListener
{
    int LIST_ITEM=0;
    int GRID_ITEM=1;
    void onDisplayClick();
}
