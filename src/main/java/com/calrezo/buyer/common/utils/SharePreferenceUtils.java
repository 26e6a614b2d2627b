/*
 * Static helpers over one private preferences file named buyer.config. The SharedPreferences
 * object is cached on first use, and every write commits synchronously.
 */
package com.calrezo.buyer.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharePreferenceUtils {


    public static final String SHAREPREFERNCESNAME = "buyer.config";
    /**
     * Cached from the first call that passes a non-null context; later contexts are ignored.
     */
    private static SharedPreferences sp;


    /**
     * Returns null if it has never been initialised and the context is null.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (null != context && null == sp) {
            sp = context.getSharedPreferences(SHAREPREFERNCESNAME, context.MODE_PRIVATE);
        }
        return sp;
    }


    /**
     * Dispatches on the runtime type and returns commit()'s result. A Double is stored as a float,
     * so it loses precision and must be read back with getFloat. A Set throws an exception, and a
     * null context, null value or unlisted type returns false without writing.
     */
    public static boolean setValue(Context context, String key, Object obj) {
        boolean result = false;
        if (null != context) {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            if (obj instanceof String) {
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
                result = editor.putFloat(key, ((Double) obj).floatValue()).commit();
            } else if (obj instanceof Set<?>) {
                throw new IllegalArgumentException("Value can not be Set object!");
            }
        }
        return result;
    }

    /**
     * Writes nothing unless both arrays are non-empty and the same length; each write commits
     * separately, and their results are discarded.
     */
    public static void setValues(Context context, String[] keys, Object[] objs) {
        if (null != context && null != keys && null != objs && keys.length != 0 && objs.length != 0 && keys.length == objs.length) {
            for (int i = 0, len = keys.length; i < len; i++) {
                setValue(context, keys[i], objs[i]);
            }
        }
    }

    /**
     * The returned list has one entry per key, in order, with null for any key that has no stored
     * value.
     */
    public static List<Object> getValues(Context context, String[] keys) {
        List<Object> objs = new ArrayList<Object>();
        if (null != keys && keys.length > 0) {
            SharedPreferences sp = getSharedPreferences(context);
            Map<String, ?> sps = sp.getAll();
            for (int i = 0, len = keys.length; i < len; i++) {
                objs.add(sps.get(keys[i]));
            }
        }
        return objs;
    }

    /**
     * Casts the stored value without checking; a type mismatch only fails where the caller uses
     * the result. It returns null for an empty key or a missing entry.
     */
    public static <T> T getValue(Context context, Class<T> class1, String key) {
        T obj = null;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharedPreferences(context);
            Map<String, ?> sps = sp.getAll();
            obj = (T) sps.get(key);
        }
        return obj;
    }

    /**
     * Missing keys read as false, "", 0.0f, 0 and 0L respectively.
     */
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    public static Float getFloat(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getFloat(key, 0.0f);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * Commits once per key; a single-key call resolves to the overload below instead.
     */
    public static void remove(Context context, String... keys) {
        for (int i = 0; i < keys.length; i++) {
            getSharedPreferences(context).edit().remove(keys[i]).commit();
        }
    }

    public static void remove(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).commit();

    }

}
