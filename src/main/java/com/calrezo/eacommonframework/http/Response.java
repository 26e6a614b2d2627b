package com.calrezo.eacommonframework.http;

import com.ea.net.response.IResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope of the buyer API: {"state": code, "msg": message, "data": content}.
 * State 0 is success; any other state is a server code whose third digit says how to show msg.
 */
public class Response<T> implements IResponse<T> {

    @SerializedName("state")
    private int state;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T content;

    public int getState() {
        return state;
    }

    @Override
    public int getCode() {
        return state;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public T getContent() {
        return content;
    }

    @Override
    public boolean isSuccess() {
        return state == 0;
    }
}
