/*
 * Holds a debug flag, set to true, and the log tag "slide".
 */
package com.calrezo.eabuyer.goodsdetail.view;

public class SlideDebug {
    public static final boolean DEBUG = true;

    public static final String TAG = "slide";
}
