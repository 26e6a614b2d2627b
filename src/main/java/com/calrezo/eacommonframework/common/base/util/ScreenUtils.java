package com.calrezo.eacommonframework.common.base.util;

import android.app.Activity;

public class ScreenUtils {

    /**
     * The screen density in dots per inch (160 mdpi, 240 hdpi, ...).
     */
    public static int getDensityDpi(Activity activity) {
        return activity.getResources().getDisplayMetrics().densityDpi;
    }
}
