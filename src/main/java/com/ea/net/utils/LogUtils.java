/*
 * Writes to android.util.Log under the EANet tag. Each method takes any object through
 * String.valueOf, so null logs as "null".
 */
package com.ea.net.utils;

import android.util.Log;

/**
 * Log output of the network layer under one tag.
 */
public class LogUtils {

    private static final String TAG = "EANet";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        // A Throwable is also passed as the third argument, so its stack trace is logged along
        // with its text.
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
