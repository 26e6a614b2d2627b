package com.calrezo.buyer.personal.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.view.NetProgressBar;

/**
 * 加载网页
 *
 */
public class WebFragment extends BaseFragment {
    private ImageView mleft;
    private TextView mTitle;

    /**
     * Shown when each page starts loading; dismissed when the page finishes or the back key is
     * pressed.
     */
    private NetProgressBar mProgressBar;// 进度条
    private WebView webView;
    private String mTitleStr;
    private String mUrl;
    /**
     * The last URL handled in shouldOverrideUrlLoading; it is null until the first link and is
     * reset to mUrl by the back action URL.
     */
    private String mRedirectUrl;

    @Override
    protected int getViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mTitleStr and mUrl stay null.
        if (bundle != null) {
            mTitleStr = bundle.getString("title");
            mUrl = bundle.getString("url");
        }
    }

    protected void initView(View view) {
        mleft = (ImageView) bindView(R.id.goback_iv);
        mTitle = (TextView) bindView(R.id.title_tv);
        mleft.setOnClickListener(this);
        mProgressBar = new NetProgressBar(mOwnerActivity);
        webView = (WebView) bindView(R.id.webView_arg);
        webView.setFocusableInTouchMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        mTitle.setText(mTitleStr);
        // 当webview点击了标签等
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own; each
                // load is started explicitly here. An empty URL does nothing.
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals("http://action/back")) {// 点击返回后，直接返回
                        // Setting mRedirectUrl to mUrl makes the next back arrow or back key close
                        // the fragment instead of walking history; all cookies are also removed.
                        mRedirectUrl = mUrl;
                        view.goBack();
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                    } else if (url.startsWith("tel:")) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        mOwnerActivity.startActivity(intent);
                    } else {
                        mRedirectUrl = url;
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            // 开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.show(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog,
                                         int keyCode, KeyEvent event) {
                        // The back key only closes the dialog; returning false lets the key event
                        // continue.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            mProgressBar.dismiss();
                        }
                        return false;
                    }
                });
                super.onPageStarted(view, url, favicon);
            }

            // 加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                // The check is needed because the back key may already have dismissed the dialog
                // before the page finished.
                if (mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
            }

        });
        webView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View v) {
        if (mUrl.equals(mRedirectUrl)) {
            mOwnerActivity.backFragment();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                mOwnerActivity.backFragment();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean result;
        // Same rule as onClick; it returns false after a history step and otherwise whatever
        // BaseFragment returns.
        if (mUrl.equals(mRedirectUrl)) {
            result = super.onBackPressed();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                result =false;
            } else {
                result = super.onBackPressed();
            }
        }
        return result;
    }
}
