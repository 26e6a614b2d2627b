/*
 * Holds the server reply's state, message and data. isSuccess looks only at state, so a success
 * may still carry null data, which NetworkResultFunc1 turns into an empty stream.
 */
package com.cyvirel.baseframework.uploadlog.network.base;

/**
 * The log server's reply: {"state":0,"msg":"...","data":...}; state 0 is success.
 */
public class BaseResult<T> {
    private int state;
    private String msg;
    private T data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return state == 0;
    }
}
