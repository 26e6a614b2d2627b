/*
 * Wraps an ObservableScrollView2 in the base refresh container and lets the owner supply the
 * single child it scrolls through a callback interface. Refresh and load-more follow the base
 * defaults. The scroll view's own bottom listener is exposed separately through
 * setOnScrollBottomListener.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.baseframework.common.ui.widget.recyclerview.ObservableScrollView2;

/**
 * Pull-to-refresh container around an ObservableScrollView2. The scrolled content is handed in
 * through setOnScrollViewContent.
 */
public class RefreshScrollView2 extends BaseRefreshView<ObservableScrollView2> {

    public interface OnScrollViewContent {
        View returnScrollViewContent();
    }

    public RefreshScrollView2(Context context) {
        super(context);
    }

    public RefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView2 createContentView(Context context, AttributeSet attrs) {
        ObservableScrollView2 scrollView = new ObservableScrollView2(context);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Stretches a child shorter than the viewport to at least the viewport's height.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    /** Puts the view returned by the callback into the scroll view, replacing what was there. */
    public void setOnScrollViewContent(OnScrollViewContent onScrollViewContent) {
        // Cleared before the null check, so passing null empties the scroll view.
        contentView.removeAllViews();
        if (onScrollViewContent == null) {
            return;
        }
        View content = onScrollViewContent.returnScrollViewContent();
        if (content != null) {
            // A view can have only one parent; detaching it first keeps addView from throwing
            // IllegalStateException.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // Full width and natural height, so the child's own height decides how far the view
            // can scroll.
            contentView.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnScrollBottomListener(ObservableScrollView2.OnScrollToBottomListener listener) {
        // This listener is separate from the base class's load-more check; both can fire on the
        // same scroll.
        contentView.setOnScrollToBottomListener(listener);
    }
}
