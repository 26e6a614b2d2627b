package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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

    /** The web view frame scrolls nothing itself; the page view inside it does. */
    @Override
    protected View scrollTarget() {
        View page = contentView.getView();
        return page != null ? page : contentView;
    }
}
