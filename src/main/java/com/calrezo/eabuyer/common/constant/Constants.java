/*
 * Request command code for the client upgrade call, paired with its request path.
 */
package com.calrezo.eabuyer.common.constant;

public class Constants {

    public static final class Command {
        public static final int REQ_UPDATE = 1000;
    }

    public static final class Path {
        public static final String REQ_UPDATE="/buyer/client/upgrade.do";
    }

}
