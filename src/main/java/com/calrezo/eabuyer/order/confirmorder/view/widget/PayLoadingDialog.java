package com.calrezo.eabuyer.order.confirmorder.view.widget;

import android.content.Context;

import com.calrezo.eacommonframework.view.NetProgressBar;

/**
 * The progress shown while the cashier talks to the server.
 */
public class PayLoadingDialog extends NetProgressBar {

    public PayLoadingDialog(Context context) {
        super(context);
    }
}
