package com.calrezo.buyer.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** JSON to models with Gson. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Returns null for text that is no JSON of the class. */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** The type is a list type (TypeToken); returns null for text that does not parse. */
    public static <T> T parseJsonList(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** A JSON object as a HashMap; null when it does not parse. */
    public static Map<String, Object> getMapForJson(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
