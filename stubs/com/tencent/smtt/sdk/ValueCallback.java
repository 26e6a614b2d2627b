// Stand-in for the Tencent X5 (TBS) SDK's ValueCallback, which no registry serves: receives the
// result of WebView.evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
