/*
 * Passes a list of adverts to OtherServicesFragment through a bundle under other_service_data_key
 * and asks the home page view to place it in fl_other_service. A null list or a missing view means
 * no load request. An empty but non-null list still produces one.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.OtherServicesFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

import java.util.ArrayList;

/**
 * ArrayList is used as the type parameter so the list can go straight into the bundle through
 * putSerializable.
 */
public class OtherServicesComponentsDataBuilder implements IComponentsDataBuilder<ArrayList<TabIndexAdvertViewModel>> {
    private HomePageView homePageView;

    public OtherServicesComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(ArrayList<TabIndexAdvertViewModel> t) {
        if (t != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("other_service_data_key", t);

            // Reaching this point requires a non-null list, so this return fires only when no view
            // was supplied; the bundle built above is then dropped.
            if (t == null || homePageView == null) {
                return;
            }
            FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                    .Builder(R.id.fl_other_service, OtherServicesFragment.class)
                    .bundle(bundle)
                    .tag(OtherServicesFragment.class.getSimpleName())
                    .build();
            homePageView.onLoadView(fragmentTargetParam);
        }
    }
}
