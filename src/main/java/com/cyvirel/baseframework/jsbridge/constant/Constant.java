package com.cyvirel.baseframework.jsbridge.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge-wide values.
 */
public class Constant {
    /** eaimg:// ids handed to pages, mapped to the local image files they stand for. */
    public static Map<String, String> mImgMappings = new HashMap<>();
}
