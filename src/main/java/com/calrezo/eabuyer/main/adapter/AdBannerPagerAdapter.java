/*
 * A pager adapter over ImageViews the caller has already built. It creates no views itself and
 * only moves the given views into and out of the pager container.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.eabuyer.nearby.model.AdSchema;

import java.util.List;

/**
 * Pages of an ad banner: one prepared ImageView per ad, in the same order as the ads.
 */
public class AdBannerPagerAdapter extends PagerAdapter {

    private List<ImageView> mViews;
    private Context mContext;
    private List<AdSchema> mAdList;

    public AdBannerPagerAdapter(List<ImageView> views, Context context, List<AdSchema> adList) {
        this.mViews = views;
        this.mContext = context;
        this.mAdList = adList;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo keeps the index inside the list, so position 5 with 3 views picks view 2.
        // With an empty list getCount is 0, so the pager never asks for a page.
        ImageView imageView = mViews.get(position % mViews.size());
        // A view can have only one parent, so it is detached from any earlier container here.
        // Without this, addView would throw IllegalStateException.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
