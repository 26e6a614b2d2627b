package com.cyvirel.baseframework.jsbridge.impl;

import com.alibaba.fastjson.JSON;
import com.cyvirel.baseframework.jsbridge.interfaces.IJsonParser;

/**
 * Strings and org.json values go as they are; other objects through fastjson.
 */
public class CommonJsonParser implements IJsonParser {
    @Override
    public String toJSONString(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof String || object instanceof org.json.JSONObject || object instanceof org.json.JSONArray) {
            return object.toString();
        }
        return JSON.toJSONString(object);
    }
}
