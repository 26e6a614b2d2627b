/*
 * Click callback overloaded to pass the clicked view with an AlertDialog or PopupWindow.
 */
package com.calrezo.buyer.common.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

public interface OnClickListener {
    public void onClick(View view, AlertDialog alertDialog);

    public void onClick(View view, PopupWindow popWindow);
}
