/*
 * Gives BGARefreshLayout a single centred TextView as its header and swaps that view's text on
 * each state change the layout reports; the footer comes from the base class.
 */
package com.calrezo.buyer.common.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The plain look: a header line that says what releasing will do. */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private TextView mStatus;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // Built once and cached in mRefreshHeaderView; mStatus is only assigned here, so the state
        // methods below need this called first, which setRefreshViewHolder does before
        // changeToIdle.
        if (mRefreshHeaderView == null) {
            mStatus = new TextView(mContext);
            mStatus.setGravity(Gravity.CENTER);
            // 12 density-independent pixels turned into pixels: at density 2.0 the padding is 24
            // px on each side.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mStatus.setPadding(pad, pad, pad, pad);
            mStatus.setText("下拉刷新");
            mRefreshHeaderView = mStatus;
        }
        return mRefreshHeaderView;
    }

    /**
     * The pull distance is ignored; only the state changes alter the header.
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
        mStatus.setText("下拉刷新");
    }

    @Override
    public void changeToPullDown() {
        mStatus.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        mStatus.setText("释放更新");
    }

    @Override
    public void changeToRefreshing() {
        mStatus.setText("加载中...");
    }

    @Override
    public void onEndRefreshing() {
        mStatus.setText("下拉刷新");
    }
}
