/*
 * Settings for log upload. The base URL has no initializer and is not final, so it is null until
 * something assigns it.
 */
package com.cyvirel.baseframework.uploadlog.common;

public class Constants {
    /** 请求URL **/
    public static String BASE_HTTP_URL;

    /** log file上传的请求接口 **/
    public static final String UPLOAD_URL = "/common/41/logcollect/starapp";

    /** 重试上传次数 **/
    public static final int RETRY_COUNT = 3;

    public static final int MAX_LINE = 100;
}
