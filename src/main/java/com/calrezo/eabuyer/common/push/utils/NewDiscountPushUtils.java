package com.calrezo.eabuyer.common.push.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Helpers for the discount push.
 */
public class NewDiscountPushUtils {

    /**
     * True when no process of this app is in the foreground (the app runs in the background).
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(packageName)) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
