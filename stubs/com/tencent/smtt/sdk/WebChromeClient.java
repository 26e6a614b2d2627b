// Stand-in for the Tencent X5 (TBS) SDK's WebChromeClient, which no registry serves. The stand-in
// WebView calls it from the platform web view's android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
