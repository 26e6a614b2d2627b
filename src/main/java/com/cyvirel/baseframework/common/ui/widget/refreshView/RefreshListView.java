/*
 * Supplies a ListView as the content of the base refresh container, with refresh and load-more
 * both enabled by the default constructors.
 */
package com.cyvirel.baseframework.common.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** Pull-to-refresh / load-more container around a ListView (getContentView). */
public class RefreshListView extends BaseRefreshView<ListView> {

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createContentView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Over-scroll effects are turned off at the list's edges.
        listView.setOverScrollMode(OVER_SCROLL_NEVER);
        return listView;
    }
}
