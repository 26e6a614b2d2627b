package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Refresh container around a RefreshWebView. Refresh and load-more start disabled; the page
 * turns them on (setIsEnableRefresh / setIsEnableLoadMore).
 */
public class RefreshWebLayout extends BaseRefreshView<RefreshWebView> {

    public RefreshWebLayout(Context context) {
        this(context, null);
    }

    public RefreshWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false, false);
    }

    @Override
    protected RefreshWebView createContentView(Context context, AttributeSet attrs) {
        return new RefreshWebView(context);
    }
}
