package com.calrezo.buyer.application;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Device helpers of the app module. The device, version and network answers are the framework's
 * (com.cyvirel.baseframework.common.Platform); the view helpers are the old screens' own.
 */
public class Platform {

    public static final String OS = com.cyvirel.baseframework.common.Platform.OS;

    public static final String DVUA = com.cyvirel.baseframework.common.Platform.DVUA;

    /**
     * Puts text on the clipboard under a label, as the share sheet's copy-link does.
     */
    public static void clipId(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** A button is turned on or off, and shows it (half transparent when off). */
    public static void changeEnable(View view, boolean enable) {
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return com.cyvirel.baseframework.common.Platform.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return com.cyvirel.baseframework.common.Platform.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.cyvirel.baseframework.common.Platform.getScreenHeight(context);
    }

    public static void closeKeyBoard(Context context, View view) {
        com.cyvirel.baseframework.common.Platform.close(context, view);
    }

    public static void openKeyBoard(Context context, View view) {
        com.cyvirel.baseframework.common.Platform.openKeyBoard(context, view);
    }

    /** Puts the cursor after the last character. */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** Turns the view from one angle to another (degrees) about its centre and keeps it there. */
    public static void showAnimation(View view, float fromDegrees, float toDegrees) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    public static int getVersionCode(Context context) {
        return com.cyvirel.baseframework.common.Platform.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return com.cyvirel.baseframework.common.Platform.getVersionName(context);
    }

    public static String getPackageName(Context context) {
        return com.cyvirel.baseframework.common.Platform.getPackageName(context);
    }

    public static String getNetWorkTypeName(Context context) {
        return com.cyvirel.baseframework.common.Platform.getNetWorkTypeName(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.cyvirel.baseframework.common.Platform.isNetworkAvailable(context);
    }

    public static String getEquipmentId(Context context) {
        return com.cyvirel.baseframework.common.Platform.getEquipmentId(context);
    }

    /** The channel of this build (the CHANNEL meta-data), "" when none. */
    public static String getChannelId() {
        BuyerApplication app = BuyerApplication.getInstance();
        return app == null ? "" : com.cyvirel.baseframework.common.Platform.getChannelId(app);
    }

    /** Whether external storage is mounted and writable. */
    public static boolean checkedSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Device and app facts for a crash record. */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<String, String>();
        info.put("versionName", getVersionName(context));
        info.put("versionCode", String.valueOf(getVersionCode(context)));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        info.put("os", OS);
        return info;
    }
}
