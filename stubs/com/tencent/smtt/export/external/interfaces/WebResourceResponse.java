// Stand-in for the Tencent X5 (TBS) SDK's WebResourceResponse, which no registry serves. It holds
// what the page is to receive; the stand-in WebView turns it into an
// android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private final String mMimeType;
    private final String mEncoding;
    private final int mStatusCode;
    private final String mReasonPhrase;
    private final Map<String, String> mResponseHeaders;
    private final InputStream mData;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this(mimeType, encoding, 0, null, null, data);
    }

    /** A status code of 0 means none was given. */
    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
        mResponseHeaders = responseHeaders;
        mData = data;
    }

    /**
     * The platform response for this one. The platform refuses an empty reason phrase, which X5
     * accepts, so an empty one becomes "OK".
     */
    public android.webkit.WebResourceResponse toPlatform() {
        if (mStatusCode == 0) {
            return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mData);
        }
        String reason = TextUtils.isEmpty(mReasonPhrase) || mReasonPhrase.trim().isEmpty() ? "OK" : mReasonPhrase;
        return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mStatusCode, reason, mResponseHeaders, mData);
    }
}
