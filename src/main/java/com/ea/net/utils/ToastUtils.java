package com.ea.net.utils;

import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast on the application context.
     */
    public static void show(String msg) {
        if (AppInstanceUtils.INSTANCE == null) {
            return;
        }
        Toast.makeText(AppInstanceUtils.INSTANCE, msg, Toast.LENGTH_SHORT).show();
    }
}
