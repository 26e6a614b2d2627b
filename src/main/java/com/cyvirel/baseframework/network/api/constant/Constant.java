package com.cyvirel.baseframework.network.api.constant;

public class Constant {
    /** Which host of the url builder a path is sent to. */
    public enum REQUEST_TYPE {
        HTTP, HTTPS
    }
}
