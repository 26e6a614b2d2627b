/*
 * Holds the folder and file names for the hybrid web resource package: asset paths for the preset
 * package bundled with the app, and paths for a local copy and a server copy under one root
 * folder. The local and server paths start with a separator because callers append them to
 * FileUtils.INSTANCE.getSDPath(). With '/' as the separator, the local config resolves to that
 * path followed by /star_life_hybird_lib/local/content/resource.json.
 */
package com.cyvirel.baseframework.websource.constant;

import java.io.File;

/**
 * HyBird常量
 */
public class Constant {
    /**
     * 本地包的一级根目录
     */
    public static final String ROOT_FOLDER = "star_life_hybird_lib";
    /**
     * Relative to the assets, with no leading separator, because it is opened through
     * AssetManager.
     */
    public static final String PRESET_FOLDER_ROOT_PATH = "hybird_res";
    public static final String PRESET_FOLDER_CONFIGURE_PATH = PRESET_FOLDER_ROOT_PATH + File.separator + "resource.json";

    public static final String LOCAL_FOLDER_ROOT_PATH = File.separator + ROOT_FOLDER + File.separator + "local";
    public static final String LOCAL_FOLDER_ROOT_CONTENT_PATH = LOCAL_FOLDER_ROOT_PATH + File.separator + "content";
    public static final String LOCAL_FOLDER_ROOT_CONTENT_CONFIGURE_PATH = LOCAL_FOLDER_ROOT_CONTENT_PATH + File.separator + "resource.json";

    public static final String SERVER_FOLDER_ROOT_PATH = File.separator + ROOT_FOLDER + File.separator + "server";
    public static final String SERVER_FOLDER_ROOT_CONTENT_PATH = SERVER_FOLDER_ROOT_PATH + File.separator + "content";
    public static final String SERVER_FOLDER_ROOT_CONTENT_CONFIGURE_PATH = SERVER_FOLDER_ROOT_CONTENT_PATH + File.separator + "resource.json";

    public static final String DOWNLOAD_RES_FOLDER_NAME = "hybird_res";
    public static final String DOWNLOAD_RES_FILE_NAME = "hybird_res.zip";
    public static final String CONFIGURE_FILE_NAME= "resource.json";
}
