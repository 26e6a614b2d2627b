/*
 * Supplies an ObservableScrollView as the inner view, so the layout's content goes into that
 * scroll view and its scroll offsets can be observed.
 */
package com.calrezo.buyer.common.view.pull;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh around an ObservableScrollView holding the layout's content. */
public class PullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context);
    }
}
