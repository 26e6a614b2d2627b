/*
 * Exposes strings from the native "params" library, loaded once when the class is first used;
 * getSecretKey returns the dev key.
 */
package com.calrezo.eabuyer.common.encrypt;

public class IParams {
    static {
        System.loadLibrary("params");
    }

    public static native String getSecretNorKey();

    public static native String getSecretDevKey();

    public static native String getHeadParam();

    public static String getSecretKey() {
        return getSecretDevKey();
    }

}
