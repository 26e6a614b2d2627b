package com.cyvirel.baseframework.jsbridge.interfaces;

import com.tencent.smtt.sdk.WebView;

/**
 * Told when a page has loaded.
 */
public interface IOnPageFinished {
    void onPageFinished(WebView view, String url);
}
