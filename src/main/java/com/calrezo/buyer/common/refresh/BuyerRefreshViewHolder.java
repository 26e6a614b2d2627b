/*
 * Supplies the pull-to-refresh header for a BGARefreshViewHolder subclass: a spinner image whose
 * frame animation runs only while refreshing. The header is built on first request and cached in
 * the inherited field. The state callbacks start or stop that animation, so they only have an
 * effect once getRefreshHeaderView has run.
 */
package com.calrezo.buyer.common.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calrezo.buyer.R;

public class BuyerRefreshViewHolder extends BGARefreshViewHolder{

    private Context mContext;
    public BuyerRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        mContext = context;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            // The header reuses the normal refresh footer layout and its spinner image; stopping
            // the animation at creation keeps it still until refreshing begins.
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_normal_refresh_footer,null);
            mHeaderChrysanthemumIv = (ImageView)mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            mHeaderChrysanthemumAd = (AnimationDrawable) mHeaderChrysanthemumIv.getDrawable();
            mHeaderChrysanthemumAd.stop();
        }
        return mRefreshHeaderView;
    }

    @Override
    public View getLoadMoreFooterView() {
        return super.getLoadMoreFooterView();
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {

    }

    @Override
    public void changeToIdle() {
        Log.e("changeToIdle","changeToIdle");
    }

    @Override
    public void changeToPullDown() {
        Log.e("changeToPullDown","changeToPullDown");
    }

    @Override
    public void changeToReleaseRefresh() {
        Log.e("changeToReleaseRefresh","changeToReleaseRefresh");
        // The null check covers state changes that arrive before the header has been built.
        if (mHeaderChrysanthemumAd != null) {
            mHeaderChrysanthemumAd.stop();
        }
    }

    @Override
    public void changeToRefreshing() {
        Log.e("changeToRefreshing","changeToRefreshing");
        if (mHeaderChrysanthemumAd != null) {
            mHeaderChrysanthemumAd.start();
        }
    }

    @Override
    public void onEndRefreshing() {

    }
}
