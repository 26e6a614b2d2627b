// Stand-in for the Tencent X5 (TBS) SDK's WebSettings, which no registry serves. Each setting is
// handed on to the platform web view's android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    /**
     * Only NORMAL exists in this stub, unlike X5, whose TextSize also offers SMALLEST, SMALLER,
     * LARGER and LARGEST.
     */
    public enum TextSize {
        NORMAL
    }

    public enum ZoomDensity {
        FAR, MEDIUM, CLOSE
    }

    /**
     * Only HIGH exists here, while X5 also has NORMAL and LOW.
     */
    public enum RenderPriority {
        HIGH
    }

    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public void setSupportZoom(boolean support) {
        mSettings.setSupportZoom(support);
    }

    public void setAllowFileAccess(boolean allow) {
        mSettings.setAllowFileAccess(allow);
    }

    public void setSaveFormData(boolean save) {
        mSettings.setSaveFormData(save);
    }

    public void setUseWideViewPort(boolean use) {
        mSettings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        mSettings.setLoadWithOverviewMode(overview);
    }

    public void setStandardFontFamily(String font) {
        mSettings.setStandardFontFamily(font);
    }

    public void setFixedFontFamily(String font) {
        mSettings.setFixedFontFamily(font);
    }

    public void setBlockNetworkLoads(boolean flag) {
        mSettings.setBlockNetworkLoads(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean flag) {
        mSettings.setAppCacheEnabled(flag);
    }

    @SuppressWarnings("deprecation")
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        mSettings.setAppCacheMaxSize(appCacheMaxSize);
    }

    public void setDatabaseEnabled(boolean flag) {
        mSettings.setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        mSettings.setGeolocationEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setDefaultTextEncodingName(String encoding) {
        mSettings.setDefaultTextEncodingName(encoding);
    }

    public void setBlockNetworkImage(boolean flag) {
        mSettings.setBlockNetworkImage(flag);
    }

    public boolean getBlockNetworkImage() {
        return mSettings.getBlockNetworkImage();
    }

    @SuppressWarnings("deprecation")
    public void setTextSize(TextSize t) {
        mSettings.setTextSize(android.webkit.WebSettings.TextSize.valueOf(t.name()));
    }

    @SuppressWarnings("deprecation")
    public void setDefaultZoom(ZoomDensity zoom) {
        mSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name()));
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(RenderPriority priority) {
        mSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setMixedContentMode(int mode) {
        mSettings.setMixedContentMode(mode);
    }

    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode);
    }
}
