package com.ea.net.utils;

import android.content.Context;

/**
 * The application context this layer toasts and checks the network with; the application sets it.
 */
public class AppInstanceUtils {

    public static Context INSTANCE;
}
