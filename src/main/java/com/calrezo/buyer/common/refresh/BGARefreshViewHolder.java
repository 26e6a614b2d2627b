package com.calrezo.buyer.common.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The look of a BGARefreshLayout: the header shown while pulling and refreshing, the footer shown
 * while more is loading, and the state changes the layout reports to them.
 */
public abstract class BGARefreshViewHolder {

    protected Context mContext;

    private final boolean mIsLoadingMoreEnabled;

    protected View mRefreshHeaderView;

    protected ImageView mHeaderChrysanthemumIv;

    protected AnimationDrawable mHeaderChrysanthemumAd;

    protected TextView mLoadMoreFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.mContext = context;
        this.mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The footer: a line "加载中..." (only when loading more is enabled). */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            mLoadMoreFooterView = new TextView(mContext);
            mLoadMoreFooterView.setGravity(Gravity.CENTER);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            mLoadMoreFooterView.setPadding(pad, pad, pad, pad);
            mLoadMoreFooterView.setText("加载中...");
        }
        return mLoadMoreFooterView;
    }

    public abstract View getRefreshHeaderView();

    /** How far the header is pulled out (0..1) and by how many pixels. */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
