// Stand-in for the Tencent X5 (TBS) SDK's CookieManager, which no registry serves. It hands on to
// the platform's android.webkit.CookieManager, whose cookies the stand-in WebView uses.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    private CookieManager() {
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookie();
    }
}
