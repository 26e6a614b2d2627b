/*
 * Builds the row list for MoreServicesFragment, a spanning title advert followed by the join
 * adverts, and requests that fragment in fl_more_service. The list goes into the bundle only when
 * the join-advert list has at least two entries. With fewer, the fragment is still requested, but
 * its bundle carries no data.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.MoreServiceViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.MoreServicesFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceComponentsDataBuilder implements IComponentsDataBuilder<MoreServiceViewModel> {
    private HomePageView homePageView;

    public MoreServiceComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(MoreServiceViewModel t) {
        //更多服务
        if (t != null && homePageView != null) {
            Bundle bundle = new Bundle();
            ArrayList<TabIndexAdvertViewModel> rows = new ArrayList<>();
            // The title advert is marked to span and added first, so index 0 of rows is always the
            // title row.
            t.getJoinTitleAd().setSpan(true);
            rows.add(t.getJoinTitleAd());
            List<TabIndexAdvertViewModel> ds = t.getJoinAd();

            // Example: with three join adverts, the one at index 1 is flagged and rows holds the
            // title plus all three, four items; with one advert, nothing from ds is added and no
            // key is written.
            if (ds != null && ds.size() > 1) {
                // Only the second join advert gets the login flag, and because that advert object
                // belongs to the view model, the flag stays set on the model as well.
                ds.get(1).setNeedLogon(true);
                rows.addAll(ds);
                bundle.putSerializable("more_services_data_key", rows);
            }
            FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                    .Builder(R.id.fl_more_service, MoreServicesFragment.class)
                    .bundle(bundle)
                    .tag(MoreServicesFragment.class.getSimpleName())
                    .build();
            homePageView.onLoadView(fragmentTargetParam);
        }
    }
}
