/*
 * Provides all payment configuration values by reading each one from a native library and passing
 * it through EncryptUtil.encode with 24 before returning it. Nothing is cached, so every getter
 * call crosses into native code again.
 */
package com.cyvirel.epay.configuration;

import com.cyvirel.epay.utils.EncryptUtil;

public class NativePayData implements IAliPayData, IWxPayData, IXlPayData{

    static {
        // Runs once when the class is initialized; if the library cannot be loaded, initialization
        // fails before any getter can be used.
        System.loadLibrary("pay");
    }

    private native static String getNativeAliAppId();

    private native static String getNativeRsaPrivate();

    private native static String getNativeRsa2Private();

    private native static String getNativeWxAppId();

    private native static String getNativeMchId();

    private native static String getNativeAppKey();

    private native static String getNativePackageName();

    private native static String getNativeMerNo();

    @Override
    public String getAliAppId() {
        return decode(getNativeAliAppId());
    }

    @Override
    public String getRsaPrivate() {
        return decode(getNativeRsaPrivate());
    }

    @Override
    public String getRsa2Private() {
        return decode(getNativeRsa2Private());
    }

    @Override
    public String getWxAppId() {
        return decode(getNativeWxAppId());
    }

    @Override
    public String getMchId() {
        return decode(getNativeMchId());
    }

    @Override
    public String getAppKey() {
        return decode(getNativeAppKey());
    }

    @Override
    public String getPackageName() {
        return decode(getNativePackageName());
    }

    @Override
    public String getMerNo() {

        //BuildConfig.ENVIRONMENT 为 0 时使用固定的商户号
        try {
            // Read by reflection; if the class or field is missing, the exception is printed and
            // the code falls through to the native value.
            int env = Class.forName("com.calrezo.buyer.BuildConfig").getDeclaredField("ENVIRONMENT").getInt(null);
            if (env == 0) {
                return "YOUR_MER_NO";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return decode(getNativeMerNo());
    }

    private String decode(String before) {
        // A null native value becomes an empty string rather than reaching the encoder.
        return before == null ? "" : EncryptUtil.encode(before, 24);
    }
}
