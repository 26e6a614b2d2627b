package com.cyvirel.baseframework.jsbridge.interfaces;

/**
 * Turns the data native code sends to a page into JSON.
 */
public interface IJsonParser {
    String toJSONString(Object object);
}
