// Stand-in for the Tencent X5 (TBS) SDK's DownloadListener, which no registry serves. The stand-in
// WebView registers it with the platform web view.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
