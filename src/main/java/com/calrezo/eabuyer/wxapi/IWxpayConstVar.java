/*
 * Exposes three strings read from the native library loaded by the static block.
 */
package com.calrezo.eabuyer.wxapi;

public class IWxpayConstVar {

    static {
        System.loadLibrary("pay");
    }

    public static native String getAppId();
    public static native String getAppKey();

    public static native String getMchId();
}
