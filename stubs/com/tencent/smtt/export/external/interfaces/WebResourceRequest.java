// Stand-in for the Tencent X5 (TBS) SDK's WebResourceRequest, which no registry serves. The
// stand-in WebView builds one around the platform's android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
