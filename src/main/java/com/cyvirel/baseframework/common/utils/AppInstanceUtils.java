package com.cyvirel.baseframework.common.utils;

import android.app.Application;

/**
 * Holds the running Application; the application sets INSTANCE when it starts.
 */
public class AppInstanceUtils {
    public static Application INSTANCE;
}
