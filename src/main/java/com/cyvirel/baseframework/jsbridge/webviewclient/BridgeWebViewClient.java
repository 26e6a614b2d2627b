/*
 * Routes WebView events to the JS bridge and picks the source of each resource response.
 * Page-finished events go to the supplied listener. Navigations to the wvjbscheme URL are
 * consumed, and the JS message queue is flushed when the URL carries the queue marker.
 * Image-protocol requests are served from local files mapped in Constant.mImgMappings. Other
 * requests go to the interceptor held by BridgeControlCenter, and whenever no response is produced
 * the default WebViewClient behaviour is used.
 */
package com.cyvirel.baseframework.jsbridge.webviewclient;

import android.net.Uri;

import com.cyvirel.baseframework.jsbridge.constant.Constant;
import com.cyvirel.baseframework.jsbridge.handler.ImageHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.IFlushJsMessageQueue;
import com.cyvirel.baseframework.jsbridge.interfaces.IOnPageFinished;
import com.cyvirel.baseframework.jsbridge.interfaces.InterceptRequestResource;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BridgeWebViewClient extends WebViewClient {
    private IOnPageFinished mIOnPageFinished;
    private IFlushJsMessageQueue mIFlushJsMessageQueue;
    private WebResourceResponse mWebResourceResponse = null;
    public BridgeWebViewClient(IOnPageFinished ionPageFinished) {
        mIOnPageFinished = ionPageFinished;
        // The same object must also implement IFlushJsMessageQueue, or this cast throws
        // ClassCastException when the client is built.
        mIFlushJsMessageQueue = (IFlushJsMessageQueue) ionPageFinished;
    }

    public void onPageFinished(WebView view, String url) {
        mIOnPageFinished.onPageFinished(view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("wvjbscheme")) {
            // The marker has to appear after the start of the URL; a URL with the scheme but no
            // marker is still consumed, just without a flush.
            if (url.indexOf("__WVJB_QUEUE_MESSAGE_") > 0) {
                mIFlushJsMessageQueue.flushJsMessageQueue();
            }
            // Returning true for every wvjbscheme URL keeps the WebView from trying to load the
            // bridge's signalling URL as a page.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;
        // The interceptor is looked up on every call rather than cached, so it follows whatever
        // BridgeControlCenter holds at that moment.
        InterceptRequestResource interceptRequestResource = BridgeControlCenter.INSTANCE.getInterceptRequestResource();
        if (interceptRequestResource != null) {
            webResourceResponse = interceptRequestResource.onInterceptRequestResource(view, url);
            // A null from the interceptor means it did not handle this URL, so the default client
            // answers instead.
            if (webResourceResponse == null) {
                return super.shouldInterceptRequest(view, url);
            }
        } else {
            webResourceResponse = super.shouldInterceptRequest(view, url);
        }
        return webResourceResponse;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        WebResourceResponse resultWebResourceResponse = null;
        Uri url = request.getUrl();
        // Image requests are matched by URL prefix and answered from local files without
        // consulting the interceptor.
        if (url.toString().startsWith(ImageHandler.IMG_REQUEST_PROTOCOL)) {
            String localPath = Constant.mImgMappings.get(url.toString());
            // A prefixed URL with no mapping entry is not served from disk and falls through to
            // the default client.
            if (localPath == null) {
                return super.shouldInterceptRequest(webView, request);
            }
            // Every mapped file is reported as image/png in UTF-8, whatever the file actually
            // contains.
            String mime = "image/png";
            String encoding = "UTF-8";
            File file = new File(localPath);
            try {
                // The open stream is handed to the response for the WebView to read, so it is not
                // closed here.
                FileInputStream stream = new FileInputStream(file);
                resultWebResourceResponse = new WebResourceResponse(mime, encoding, stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the mapped file is missing, the request falls back to the default client
                // instead of failing.
                resultWebResourceResponse = super.shouldInterceptRequest(webView, request);
            }

        } else {
            InterceptRequestResource interceptRequestResource = BridgeControlCenter.INSTANCE.getInterceptRequestResource();
            if (interceptRequestResource != null) {
                WebResourceResponse webResourceResponse = interceptRequestResource.shouldInterceptRequest(webView, request);
                if (webResourceResponse == null) {
                    resultWebResourceResponse = super.shouldInterceptRequest(webView, request);
                } else {
                    // A non-null interceptor response is returned at once, skipping the default
                    // client.
                    return webResourceResponse;
                }
            } else {
                resultWebResourceResponse = super.shouldInterceptRequest(webView, request);
            }
        }
        return resultWebResourceResponse;
    }
}
