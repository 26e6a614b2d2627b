/*
 * Keeps a process-wide web view count, which stays right only if each add is matched by one
 * remove.
 */
package com.calrezo.eacommonframework.common.base;

public class WebViewHelper {

    private static int sCounter = 0;

    public static void onAddWebView() {
        sCounter++;
    }

    public static void onRemoveWebView() {
        sCounter--;
    }

    public static int getCurrentWebViewCount() {
        return sCounter;
    }
}
