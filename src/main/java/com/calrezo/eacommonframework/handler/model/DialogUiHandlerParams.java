/*
 * Groups the dialog request's three fields with getters and setters; none is checked or defaulted,
 * so an omitted field stays null.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * Parameters of the page's "dialog" request: title, message and the buttons.
 */
public class DialogUiHandlerParams {
    private String msgTitle;
    private String msgContent;
    /**
     * The button setup is held as a single DialogStyle object rather than as a list of buttons.
     */
    private DialogStyle dialogStyle;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public DialogStyle getDialogStyle() {
        return dialogStyle;
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }
}
