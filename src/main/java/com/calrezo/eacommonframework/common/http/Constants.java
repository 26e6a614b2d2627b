/*
 * Gathers the constants the HTTP layer shares: scheme prefixes, environment codes, content types,
 * push request codes and path, interceptor and filter codes, a fallback error message and
 * component keys. It also holds the host fields, mutable statics that UrlBuilder.initUrl rewrites
 * for the chosen environment before any URL is built from them.
 */
package com.calrezo.eacommonframework.common.http;

/**
 * 存放一些常量.
 */
public class Constants {
    public static final String HTTPS = "https://";

    public static final String HTTP = "http://";


    /**
     * http 请求环境
     */
    public static final class Http {
        public static final class Environment {
            /**
             * Environment codes that UrlBuilder.initUrl switches on; they are not declared in
             * numeric order, as 4 comes last, and a value outside them leaves the hosts unchanged.
             */
            public static final class Command {
                public static final int TEST_ENV = 0;//测试环境-1
                public static final int DEV_HOST = 1;//开发
                public static final int NORMAL_ENV = 2;//正式
                public static final int PREPARED_ENV = 3;//预发布环境
                public static final int TEST_ENV_2 = 5;//测试环境－2
                public static final int PERF_ENV = 6;//性能
                public static final int PREPARED_DOMAIN_ENV = 4;//预发布环境

            }
        }

        /**
         * 常见的add mime-com.calrezo.eacommonframework.common.http.Constants.Http.ContentType.CONTENT_TYPE_MULTI_MEDIA
         */
        public static final class ContentType {
            /**
             * HeaderBuilder compares against this exact string with equals, so a value that
             * carries a charset suffix does not count as JSON.
             */
            public static final String CONTENT_TYPE_JSON = "application/json";
            public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
            /**
             * 常见的mime-type
             */
            public static final String[] CONTENT_TYPE_MULTI_MEDIA = {
                    "application/pdf",//pdf
                    "image/png", "image/jpg",//images
                    "image/gif","image/jpeg","image/bmp", "image/ico","image/x-png", "image/pjpeg",
                    "audio/mpeg","audio/x-wav","audio/wav","audio/mp3",//音频
                    "application/x-mpegurl","video/mp2t"//视频
            };
        }

    }

    /**
     * PUSH模块
     */
    public static final class PUSH {
        public static final class Command {
            /**
             * Codes are grouped by range: push codes start at 8000, interceptors at 1000 and
             * filters at 2000, each range led by an index value.
             */
            public static final int INDEX = 8000;
            public static final int REQ_PUSH_MAPPING = 8001;
        }

        public static final class Path {
            public static final String REQ_PUSH_MAPPING = "/buyer/mymsg/updatemsgusermapping.do";
        }

        public static final class Key {
            public static final String KEY_CLASS = "key.class";
        }
    }


    /**
     * Interceptor 拦截器
     */
    public static final class Interceptor {
        public static final int INDEXT = 1000;
        public static final int LOGIN = 1001;
        public static final int NETWORK_STATE = 1002;
    }


    /**
     * Filter 过滤器
     */
    public static final class Filter {
        public static final int INDEXT = 2000;
        public static final int HEADER_STATE = 2001;
        public static final int SC_FILTER = 2002;
    }

    /**
     * ErrorCodeHandler 错误码处理
     */
    public static final class ErrorCodeHandler{
        /**
         * ErrorCodeHandler falls back to this text when a handled state arrives with an empty
         * message.
         */
        public static final String DEFAULT_MESSAGE = "请求响应非法";
    }

    /*===========================host===========================*/
    public static String HOST_HTTP;
    /**
     * Like HOST_HTTP above, these host fields are not final and start null; each
     * UrlBuilder.initUrl call overwrites them, so read them only after a UrlBuilder has been
     * created.
     */
    public static String HOST_HTTPS;
    public static String HOST_UPLOAD;
    public static String HOST_WAP;
    public static String HOST_DOWNLOAD;
    public static String HOST_WAP_API_KEY;

    /*==============================components=============================*/
    public static class Components{
        public static final String COMPONENTS_KEY_1 = "components_key_1";

        public static final String COMPONENTS_KEY_2 = "components_key_2";

        public static final String SELLER_SUB_ROUTER_NAME = "EASA";

        public static final String CLOUD_SHOP_SUB_ROUTER_NAME = "EACA";
    }
}
