/*
 * Holds a log tag and a debug switch as compile-time constants.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

public class SlideDebug {
    public static final String TAG = "slide";
    public static final boolean DEBUG = true;
}
