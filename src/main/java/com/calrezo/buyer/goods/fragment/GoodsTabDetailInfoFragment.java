/*
 * Inflates the goods_tab_detailinfo layout but does nothing with it in initView, and
 * onFragmentResult only checks for request code 1000 with result code 200.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;

public class GoodsTabDetailInfoFragment extends BaseFragment{

    private WebView webview;

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_detailinfo;
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Returning false lets the WebView load every clicked link itself.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1000 && resultCode == 200) {
            Message message = new Message();
            message.what = 1;
        }
    }
}
