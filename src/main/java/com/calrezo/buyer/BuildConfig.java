package com.calrezo.buyer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean LOG_DEBUG = true;
    public static final String APPLICATION_ID = "com.calrezo.buyer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 420;
    public static final String VERSION_NAME = "4.2.0";
    public static final int ENVIRONMENT = 2;
    public static final boolean HAS_SPLASH = true;
}
