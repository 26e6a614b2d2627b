package com.cyvirel.baseframework.jsbridge.bean;

/**
 * Reply of a native handler to the page: {"state":0,"data":...}; state 0 is success, -1 failure.
 */
public class JSCallbackBean<T> {
    public int state;
    public T data;
}
