/*
 * Pages images for a ViewPager. setUrlList copies the URLs into the adapter's own list and
 * notifies; instantiateItem builds one center-cropped ImageView per page and loads it through
 * Glide; destroyItem removes that view again.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the small-shop goods pictures, one image per URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mUrlList = new ArrayList<>();

    public ViewPagerAdapter(Context context) {
        mContext = context;
    }

    public void setUrlList(List<String> urlList) {
        // Copies the caller's list instead of keeping it, so later edits to that list don't change
        // the count; null clears all pages.
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check
        // matches view to page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mUrlList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged rebuilds all pages instead of
        // keeping views that show old images.
        return POSITION_NONE;
    }
}
