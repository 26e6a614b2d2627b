/*
 * Thin wrappers over android.util.Log at debug, info and error level.
 */
package com.calrezo.buyer.common.log;

import android.util.Log;

/** Log lines of the app, written through android.util.Log. */
public class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
