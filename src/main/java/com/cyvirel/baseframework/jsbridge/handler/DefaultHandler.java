package com.cyvirel.baseframework.jsbridge.handler;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;

/**
 * Base of the bridge handlers; on its own it answers a call with an empty reply.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
