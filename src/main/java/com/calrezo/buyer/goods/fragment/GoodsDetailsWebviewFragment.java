/*
 * Inflates the goods_tab_webview layout through BaseFragment's getViewId. In initView it sets up
 * the WebView with JavaScript on and a plain WebViewClient, then loads the URL from the
 * key.jump.url argument.
 */
package com.calrezo.buyer.goods.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;

/** A web tab of the goods detail page: shows the page at the "key.jump.url" argument. */
public class GoodsDetailsWebviewFragment extends BaseFragment {

    private GoodsDetailsFragment mGoodsDetailsFragment;

    public void setmGoodsDetailsWebviewFragment(GoodsDetailsFragment fragment) {
        mGoodsDetailsFragment = fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_webview;
    }

    @Override
    protected void initView(View view) {
        WebView webView = (WebView) view.findViewById(R.id.goods_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // links to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("key.jump.url");
        // Missing arguments, a null URL or an empty one leave the view blank, with nothing loaded.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }
}
