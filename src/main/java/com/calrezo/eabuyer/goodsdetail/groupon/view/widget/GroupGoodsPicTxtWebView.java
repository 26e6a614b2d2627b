package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view of a group-buy goods' picture-and-text detail and service pages; links open inside
 * the view.
 */
public class GroupGoodsPicTxtWebView extends WebView {

    public GroupGoodsPicTxtWebView(Context context) {
        this(context, null);
    }

    public GroupGoodsPicTxtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
