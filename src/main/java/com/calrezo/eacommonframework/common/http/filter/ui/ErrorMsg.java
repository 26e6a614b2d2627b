package com.calrezo.eacommonframework.common.http.filter.ui;

/**
 * The message of a server error, as the toast or dialog shows it.
 */
public class ErrorMsg {

    private String errorContent;

    public ErrorMsg(String errorContent) {
        this.errorContent = errorContent;
    }

    public String getErrorContent() {
        return errorContent;
    }
}
