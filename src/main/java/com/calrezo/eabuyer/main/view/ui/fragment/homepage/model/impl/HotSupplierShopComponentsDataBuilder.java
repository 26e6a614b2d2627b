/*
 * Places HotSupplierShopFragment into fl_hot_supplier_shop, with the StarShopViewModel serialized
 * into its arguments under hot_supplier_shop_data_key. The bundle is built whenever the model is
 * non-null, but the load request goes out only when a view was supplied.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.StarShopViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.HotSupplierShopFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

public class HotSupplierShopComponentsDataBuilder implements IComponentsDataBuilder<StarShopViewModel> {
    private HomePageView homePageView;

    public HotSupplierShopComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(StarShopViewModel t) {
        //热门供应商
        if (t != null) {
            Bundle bundle = new Bundle();
            // The key string is the sole link between this entry and whoever reads the bundle.
            bundle.putSerializable("hot_supplier_shop_data_key", t);

            // Without a view the bundle built above is dropped and nothing is shown.
            if (homePageView != null) {
                FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                        .Builder(R.id.fl_hot_supplier_shop, HotSupplierShopFragment.class)
                        .bundle(bundle)
                        .tag(HotSupplierShopFragment.class.getSimpleName())
                        .build();
                homePageView.onLoadView(fragmentTargetParam);
            }
        }
    }
}
