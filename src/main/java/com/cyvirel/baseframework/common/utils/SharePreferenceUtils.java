/*
 * Wraps one private SharedPreferences file. setValue writes a value chosen by its runtime type and
 * commits at once, and the typed getters read it back with fixed defaults. Each call looks the
 * file up again through getSharedPreferences, so no state is held here.
 */
package com.cyvirel.baseframework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared preference file for the app's small settings (token, user, counters...).
 */
public class SharePreferenceUtils {

    public static final String SHAREPREFERNCESNAME = "buyer.config";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHAREPREFERNCESNAME, Context.MODE_PRIVATE);
    }

    public static boolean setValue(Context context, String key, Object obj) {
        // Stays false when context is null or when obj is none of the handled types, null
        // included; in those cases nothing is written.
        boolean result = false;
        if (null != context) {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            if (obj instanceof String) {
                // commit writes synchronously and returns whether the write succeeded.
                result = editor.putString(key, (String) obj).commit();
            } else if (obj instanceof Boolean) {
                result = editor.putBoolean(key, (Boolean) obj).commit();
            } else if (obj instanceof Float) {
                result = editor.putFloat(key, (Float) obj).commit();
            } else if (obj instanceof Integer) {
                result = editor.putInt(key, (Integer) obj).commit();
            } else if (obj instanceof Long) {
                result = editor.putLong(key, (Long) obj).commit();
            } else if (obj instanceof Double) {
                // Doubles are stored as floats, so precision beyond float is lost and the value
                // has to be read back as a float.
                result = editor.putFloat(key, ((Double) obj).floatValue()).commit();
            }
        }
        return result;
    }

    /**
     * Read a key with the getter matching the type it was written with, or SharedPreferences
     * throws ClassCastException; a missing key gives false here, an empty string from getString
     * and 0 from getInt and getLong.
     */
    public static boolean getBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    public static void remove(Context context, String key) {
        // commit writes the removal synchronously; its result is not returned.
        getSharedPreferences(context).edit().remove(key).commit();
    }
}
