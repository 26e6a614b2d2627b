package com.calrezo.eacommonframework.view;

import android.content.Context;

/**
 * The loading dialog the screens show while a request runs: the framework's progress dialog with
 * the text its layout gives.
 */
public class NetProgressBar extends BuyerNetProgressBar {

    public NetProgressBar(Context context) {
        super(context);
    }
}
