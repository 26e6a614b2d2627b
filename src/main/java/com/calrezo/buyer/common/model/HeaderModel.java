package com.calrezo.buyer.common.model;

/** The "state" and "msg" of a server answer. */
public class HeaderModel {

    private int state;

    private String msg;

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
