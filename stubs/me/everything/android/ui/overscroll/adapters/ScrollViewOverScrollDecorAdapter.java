// Stand-in for the over-scroll decor library (me.everything:overscroll-decor-android), which no
// registry serves here: tells the decorator whether a ScrollView sits at its top or bottom end.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewOverScrollDecorAdapter {
    private final ScrollView mView;

    public ScrollViewOverScrollDecorAdapter(ScrollView view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public boolean isInAbsoluteStart() {
        return !mView.canScrollVertically(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !mView.canScrollVertically(1);
    }
}
