package com.calrezo.buyer.common.constant;

/**
 * Hosts of the app's server. Every host is built from the one setting {@link #SERVER} (system property
 * "buyer.host"; by default this machine), so no request goes to an address written in the code.
 * HttpPost.initEnvUrl may still set them per environment, as it always did.
 */
public class Constants {

    /** The one setting all hosts come from: scheme, host and port, no trailing slash. */
    public static String SERVER = System.getProperty("buyer.host", "http://127.0.0.1:8080");

    public static String HOST_HTTP = SERVER;

    /** The local stand-in answers "https" calls over plain http at the same address. */
    public static String HOST_HTTPS = SERVER;

    public static String HOST_UPLOAD = SERVER + "/upload/file/multiUpload";

    public static String HOST_WAP = SERVER;

    public static String HOST_DOWNLOAD = SERVER + "/appdownload/app4buyer.html";

    public static final class Common {
        public static final class Command {
            /** Request code of the prize goods detail (ChooseGoodsDetailActivity). */
            public static final int DETAIL = 9101;
        }
    }
}
