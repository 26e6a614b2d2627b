package com.calrezo.eacommonframework.handler.model;

/**
 * A dialog button a page asks for: its text and the page callback its tap sends back.
 */
public class DialogButton {
    private String text;
    private String callback;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
