package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;

/** Bridge web view that reports its vertical scroll position. */
public class RefreshWebView extends BridgeWebView {

    public interface OnWebViewScrollListener {
        void onWebViewScroll(int y);
    }

    private OnWebViewScrollListener scrollListener;

    public RefreshWebView(Context context) {
        super(context);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnWebViewScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onWebViewScroll(t);
        }
    }
}
