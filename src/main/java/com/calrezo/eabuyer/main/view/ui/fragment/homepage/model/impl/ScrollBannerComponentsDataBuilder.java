/*
 * Puts a list of adverts into a bundle under banner_data_key and asks the home page view to load
 * ScrollBannerFragment into fl_scroll_banner. A null list or a null view means no fragment is
 * requested. An empty list is still forwarded.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.ScrollBannerFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

import java.util.ArrayList;

public class ScrollBannerComponentsDataBuilder implements IComponentsDataBuilder<ArrayList<TabIndexAdvertViewModel>> {
    private HomePageView homePageView;

    public ScrollBannerComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(ArrayList<TabIndexAdvertViewModel> t) {
        //Banner
        if (t != null) {
            Bundle bundle = new Bundle();
            // The list is stored as a Serializable, which works because the parameter type is
            // ArrayList rather than List.
            bundle.putSerializable("banner_data_key", t);
            // The bundle is built before the view check, so with no view it is created and then
            // simply discarded.
            if (homePageView != null) {
                FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                        .Builder(R.id.fl_scroll_banner, ScrollBannerFragment.class)
                        .bundle(bundle)
                        .tag(ScrollBannerFragment.class.getSimpleName())
                        .build();
                homePageView.onLoadView(fragmentTargetParam);
            }
        }
    }
}
