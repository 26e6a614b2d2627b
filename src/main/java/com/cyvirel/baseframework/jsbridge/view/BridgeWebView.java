package com.cyvirel.baseframework.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.webviewclient.BridgeWebViewClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Web view that carries a page bridge: JavaScript on, and a BridgeWebViewClient bound to its
 * WebViewPresenter (hosts that set their own client pass the presenter to it).
 */
public class BridgeWebView extends WebView {
    private WebViewPresenter webViewPresenter;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        webViewPresenter = new WebViewPresenter(this);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(webViewPresenter));
    }

    public WebViewPresenter getWebViewPresenter() {
        return webViewPresenter;
    }
}
