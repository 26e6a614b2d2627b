package com.calrezo.buyer.oauth;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * A dialog for a web sign-in: it shows the sign-in page and, when the page leaves for another
 * address carrying a "code", hands that address to the sign-in's authorize step and closes. With no
 * page (the sign-in runs in another app) it shows a short note.
 */
public class OAuthDialog extends Dialog {

    public OAuthDialog(Activity activity, final String url, final BaseOAuth oAuth) {
        super(activity);
        if (TextUtils.isEmpty(url)) {
            TextView note = new TextView(activity);
            note.setGravity(Gravity.CENTER);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            note.setPadding(pad, pad, pad, pad);
            note.setText("正在跳转授权…");
            setContentView(note);
            return;
        }
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String next) {
                Uri uri = Uri.parse(next);
                if (!TextUtils.isEmpty(uri.getQueryParameter("code"))) {
                    oAuth.authorize(uri);
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(url);
        setContentView(webView);
    }
}
