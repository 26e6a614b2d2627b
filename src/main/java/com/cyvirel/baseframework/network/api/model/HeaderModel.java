/*
 * Holds the two envelope fields HttpConnection.onReply reads from a reply before the filters and
 * onSuccess see it; built there, msg is empty text rather than null when the reply has none.
 */
package com.cyvirel.baseframework.network.api.model;

/**
 * State and message of a reply ({"state":0,"msg":"...","data":{...}}); state 0 is success.
 */
public class HeaderModel {
    private int state;
    private String msg;

    public HeaderModel() {
    }

    public HeaderModel(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
