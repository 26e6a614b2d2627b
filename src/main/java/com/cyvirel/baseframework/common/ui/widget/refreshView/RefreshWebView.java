/*
 * Extends the bridge web view with a single scroll callback that reports the current vertical
 * offset. A view-tree scroll listener is held by the tree only while the view is attached. It
 * reads the offset from the view returned by getView() when there is one, and from this view
 * otherwise. The offset is passed on only when it differs from the last one reported.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvirel.baseframework.jsbridge.view.BridgeWebView;

/** Bridge web view that reports the vertical scroll position of its page. */
public class RefreshWebView extends BridgeWebView {

    public interface OnWebViewScrollListener {
        void onWebViewScroll(int y);
    }

    private OnWebViewScrollListener scrollListener;
    /**
     * Starts at 0, so an offset of 0 is not reported until the page has first moved away from it.
     */
    private int lastScrollY;

    private final ViewTreeObserver.OnScrollChangedListener pageScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View page = getView();
                    int y = page != null ? page.getScrollY() : getScrollY();
                    // The view-tree listener also fires for other views' scrolls, so unchanged
                    // offsets are dropped; a sequence 0, 120, 120, 0 reports 120 and then 0.
                    if (y != lastScrollY) {
                        lastScrollY = y;
                        if (scrollListener != null) {
                            scrollListener.onWebViewScroll(y);
                        }
                    }
                }
            };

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
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the tree holds the listener only while the
        // view is in a window.
        getViewTreeObserver().addOnScrollChangedListener(pageScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(pageScrollListener);
        super.onDetachedFromWindow();
    }
}
