package com.cyvirel.baseframework.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in the foreground (base activities report themselves when created and resumed).
 */
public enum ActivityManager {
    INSTANCE;

    private WeakReference<Activity> currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
