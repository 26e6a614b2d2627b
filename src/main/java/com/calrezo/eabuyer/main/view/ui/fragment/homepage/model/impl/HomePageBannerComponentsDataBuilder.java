/*
 * Loads HomePageBannerFragment into a container chosen by the caller, whereas the other builders
 * use fixed layout ids. It runs only when both the advert model and the view are present. It also
 * needs a non-empty icon URL; without one, nothing is loaded even though the Bundle has already
 * been filled.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;

import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.HomePageBannerFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

public class HomePageBannerComponentsDataBuilder implements IComponentsDataBuilder<TabIndexAdvertViewModel> {
    private HomePageView homePageView;
    @IdRes
    private int layoutID;

    public HomePageBannerComponentsDataBuilder(HomePageView homePageView, @IdRes int layoutID) {
        this.homePageView = homePageView;
        this.layoutID = layoutID;
    }

    @Override
    public void onBuild(TabIndexAdvertViewModel t) {
        //Banner
        if (t != null && homePageView != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("home_page_banner_data_key", t);
            // TextUtils.isEmpty treats null and "" alike, so a banner with either value is skipped
            // entirely.
            if (!TextUtils.isEmpty(t.getIconsUrl())) {
                FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                        .Builder(layoutID, HomePageBannerFragment.class)
                        .bundle(bundle)
                        .tag(HomePageBannerFragment.class.getSimpleName())
                        .build();
                homePageView.onLoadView(fragmentTargetParam);

            }
        }
    }
}
