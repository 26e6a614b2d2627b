package com.cyvirel.baseframework.jsbridge.interfaces;

/**
 * Native code a page calls by name (registerHandler); data is the JSON the page sent.
 */
public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
