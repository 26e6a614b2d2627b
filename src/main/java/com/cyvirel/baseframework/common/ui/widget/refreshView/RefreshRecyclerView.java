/*
 * Supplies a RecyclerView as the content of the base refresh container, with refresh and load-more
 * enabled; no layout manager or adapter is set here, so the owner attaches them through
 * getContentView.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** Pull-to-refresh / load-more container around a RecyclerView (getContentView). */
public class RefreshRecyclerView extends BaseRefreshView<RecyclerView> {

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createContentView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Over-scroll effects are turned off at the edges.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }
}
