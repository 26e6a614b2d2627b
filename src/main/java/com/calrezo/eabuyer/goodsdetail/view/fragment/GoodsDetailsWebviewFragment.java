package com.calrezo.eabuyer.goodsdetail.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One tab of the goods detail (picture-and-text detail or after-sales service): a web view that
 * loads the page given under the argument "url".
 */
public class GoodsDetailsWebviewFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
