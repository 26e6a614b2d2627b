/*
 * Declares the hooks BridgeWebViewClient reaches through BridgeControlCenter to answer WebView
 * resource requests itself; returning null lets the default WebView client handle the request.
 */
package com.cyvirel.baseframework.jsbridge.interfaces;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public interface InterceptRequestResource {
    WebResourceResponse onInterceptRequestResource(WebView view, String url);
    WebResourceResponse onInterceptRequestResource(WebView view, WebResourceRequest request);
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
    String buildUrl(WebView view, String url);
}
