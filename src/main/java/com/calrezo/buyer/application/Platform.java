package com.calrezo.buyer.application;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Device helpers of the app module: the framework's Platform, plus what the older screens use.
 */
public class Platform extends com.cyvirel.baseframework.common.Platform {

    /** Enables or disables a button; a disabled one is shown faded. */
    public static void changeEnable(TextView view, boolean enable) {
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.5f);
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void closeKeyBoard(Context context, View view) {
        close(context, view);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Turns the view from one angle to another and keeps it there. */
    public static void showAnimation(View view, int fromDegrees, int toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /** The channel this build was made for. */
    public static String getChannelId() {
        return BuildConfig.FLAVOR;
    }

    /** The device and app facts a crash report carries. */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<String, String>();
        info.put("versionName", getVersionName(context));
        info.put("versionCode", String.valueOf(getVersionCode(context)));
        info.put("os", OS);
        info.put("device", DVUA);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }

    public static boolean checkedSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
