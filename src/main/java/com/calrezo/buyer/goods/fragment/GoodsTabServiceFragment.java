/*
 * Fragment that inflates the goods_tab_service layout and leaves initView empty. It reacts to a
 * fragment result only when the request code is 1000 and the result code is 200.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;

 public class  GoodsTabServiceFragment extends BaseFragment
{
      private WebView webview;  
     
    @Override
    protected void initView(View view) {
    }

    @Override
    protected int getViewId() {
        return R.layout.goods_tab_service;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == 200) {
            new Message().what = 1;
        }
    }
     
     /**
      * Sends every URL the page navigates to back into the same WebView, so links open inside this
      * view instead of leaving it.
      */
     class MyWebViewClient extends WebViewClient {     
         @Override     
         public boolean shouldOverrideUrlLoading(WebView view,     
                 String url)     
         {     
        	 view.loadUrl(url);
             return false;     
         }     
     }   
     
}
