package com.calrezo.eabuyer.main.adapter;

import android.support.v4.app.Fragment;

import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;

import java.util.List;

/**
 * Carousel of the "good goods" tab; the same pages as the home carousel.
 */
public class TabGoodGoodsPagerAdapter extends TabIndexPagerAdapter {

    public TabGoodGoodsPagerAdapter(List<TabIndexAdvertViewModel> viewModels, BaseCommonActivity activity, Fragment fragment) {
        super(activity, fragment);
        if (viewModels != null) {
            carouselViewModels = viewModels;
        }
    }

    /**
     * Shows the given list itself (not a copy).
     */
    public void setCarouselViewModels(List<TabIndexAdvertViewModel> viewModels) {
        carouselViewModels = viewModels;
        notifyDataSetChanged();
    }
}
