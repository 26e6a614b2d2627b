/*
 * Builds a new center-cropped ImageView for each carousel page, loads the advert's icon with
 * Glide, and forwards the advert's target when tapped. Subclasses may assign carouselViewModels
 * directly. replaceCarouselViewModels instead copies into the current list.
 */
package com.calrezo.eabuyer.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel pages of the home tabs: one image per advert; a tap forwards the advert's target.
 */
public class TabIndexPagerAdapter extends PagerAdapter {

    protected BaseCommonActivity activity;
    protected Fragment fragment;
    /**
     * Protected so subclasses can assign another list; getCount treats null as empty.
     */
    protected List<TabIndexAdvertViewModel> carouselViewModels = new ArrayList<>();

    public TabIndexPagerAdapter(BaseCommonActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Copies the adverts into this adapter's own list, replacing the ones shown.
     */
    public void replaceCarouselViewModels(List<TabIndexAdvertViewModel> viewModels) {
        // The list is cleared before addAll, so passing this adapter's own list leaves it empty.
        carouselViewModels.clear();
        carouselViewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return carouselViewModels == null ? 0 : carouselViewModels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE tells ViewPager that no existing page is still valid. Each
        // notifyDataSetChanged therefore destroys and re-creates every page, so old images are not
        // kept.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TabIndexAdvertViewModel viewModel = carouselViewModels.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(fragment) ties the image load to the fragment's lifecycle, so requests stop
        // when the fragment stops.
        Glide.with(fragment).load(viewModel.getIconsUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewModel is a final local, so each listener keeps its own page's advert even if
                // the list changes later.
                PageForwardUtils.INSTANCES.forward(activity, viewModel.getTargetConditon());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
