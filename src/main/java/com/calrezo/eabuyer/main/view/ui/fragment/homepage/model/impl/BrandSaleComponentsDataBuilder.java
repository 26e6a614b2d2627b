/*
 * Wraps a BrandMonopolyViewModel in a Bundle and asks the home page view to place
 * BrandSaleFragment in the fl_brand_sale container. The fragment is tagged with its simple class
 * name. A null model or a null view produces no load request.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.BrandMonopolyViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.BrandSaleFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

public class BrandSaleComponentsDataBuilder implements IComponentsDataBuilder<BrandMonopolyViewModel> {
    private HomePageView homePageView;

    public BrandSaleComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(BrandMonopolyViewModel t) {
        if (t != null) {
            Bundle bundle = new Bundle();
            // putSerializable accepts the model only because BrandMonopolyViewModel is
            // Serializable; the key string is what links this entry to whoever reads the bundle.
            bundle.putSerializable("brand_sale_data_key", t);
            if (homePageView != null) {
                // Container id, fragment class, arguments and tag are gathered into one
                // FragmentTargetParam, so the view receives everything it needs in a single
                // onLoadView call.
                FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                        .Builder(R.id.fl_brand_sale, BrandSaleFragment.class)
                        .bundle(bundle)
                        .tag(BrandSaleFragment.class.getSimpleName())
                        .build();
                homePageView.onLoadView(fragmentTargetParam);
            }
        }
    }
}
