/*
 * Event holding one int error type, set once by the constructor; ERROR_WIFI and ERROR_SERVER name
 * codes 1 and 2.
 */
package com.calrezo.eabuyer.main.event;

public class ClassifyErrorEvnet {
    public static final int ERROR_WIFI = 1;
    public static final int ERROR_SERVER = 2;
    private int errorType;

    public ClassifyErrorEvnet(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }

}
