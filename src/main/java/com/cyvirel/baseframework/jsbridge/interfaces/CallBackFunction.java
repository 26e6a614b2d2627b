package com.cyvirel.baseframework.jsbridge.interfaces;

/**
 * Carries a reply across the bridge (to the page's callback, or from the page to native code).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
