package com.calrezo.eacommonframework.handler.webview;

import android.graphics.Bitmap;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.cyvirel.baseframework.jsbridge.webviewclient.BridgeWebViewClient;
import com.calrezo.eacommonframework.handler.interfaces.IHtmlError;
import com.calrezo.eacommonframework.handler.interfaces.IViewWebViewClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The bridge web-view client of the H5 screens: it shows the progress bar while a page loads and
 * hides it when the page is done, and shows the no-network or server-error page when the page
 * fails to load. Once the screen marks the load finished, later errors (of resources loaded by
 * the page) no longer replace it.
 */
public class CurrentBridgeWebViewClient extends BridgeWebViewClient {

    private final IHtmlError htmlError;
    private final IViewWebViewClient viewWebViewClient;
    private boolean isLoadFinish;

    public CurrentBridgeWebViewClient(IHtmlError htmlError, WebViewPresenter webViewPresenter, IViewWebViewClient viewWebViewClient) {
        super(webViewPresenter);
        this.htmlError = htmlError;
        this.viewWebViewClient = viewWebViewClient;
    }

    public void setIsLoadFinish(boolean isLoadFinish) {
        this.isLoadFinish = isLoadFinish;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!isLoadFinish && viewWebViewClient != null) {
            viewWebViewClient.showProgressBar();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (viewWebViewClient != null) {
            viewWebViewClient.hideProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (isLoadFinish || htmlError == null) {
            return;
        }
        if (viewWebViewClient != null) {
            viewWebViewClient.hideProgressBar();
        }
        if (Platform.isNetworkAvailable(view.getContext())) {
            htmlError.showServerErrorLayout();
        } else {
            htmlError.showNetErrorLayout();
        }
    }
}
