/*
 * Serializes a list of adverts into a bundle under multi_cell_data_key and asks the home page view
 * to show MultiCellFragment in fl_multi_cell. A null list or a missing view results in no load. An
 * empty list still loads the fragment, with an empty list as its argument.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.MultiCellFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

import java.util.ArrayList;

/**
 * The type parameter is ArrayList rather than List because putSerializable needs a Serializable
 * value, which ArrayList is.
 */
public class MultiCellComponentsDataBuilder implements IComponentsDataBuilder<ArrayList<TabIndexAdvertViewModel>> {
    private HomePageView homePageView;

    public MultiCellComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(ArrayList<TabIndexAdvertViewModel> t) {
        if (t != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("multi_cell_data_key", t);

            // Since t is already known to be non-null here, only a missing view stops the load,
            // and the bundle just built is then discarded.
            if (t == null || homePageView == null) {
                return;
            }
            FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                    .Builder(R.id.fl_multi_cell, MultiCellFragment.class)
                    .bundle(bundle)
                    .tag(MultiCellFragment.class.getSimpleName())
                    .build();
            homePageView.onLoadView(fragmentTargetParam);
        }
    }
}
