package com.cyvirel.baseframework.common.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Gson helpers. Malformed input gives null instead of throwing.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseJsonList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The string value of a top-level field ("" when the field is missing); malformed json throws.
     */
    public static String getValueByName(String json, String name) throws JSONException {
        return new JSONObject(json).optString(name);
    }
}
