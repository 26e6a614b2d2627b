/*
 * Serializes a GoodsTodayViewModel under today_goods_data_key and asks the home page view to load
 * TodayGoodsFragment into fl_today_goods. Nothing is requested when either the model or the view
 * is null.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.impl;

import android.os.Bundle;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.viewmodel.GoodsTodayViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.TodayGoodsFragment;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IComponentsDataBuilder;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.HomePageView;

public class TodayGoodsComponentsDataBuilder implements IComponentsDataBuilder<GoodsTodayViewModel> {
    private HomePageView homePageView;

    public TodayGoodsComponentsDataBuilder(HomePageView homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void onBuild(GoodsTodayViewModel t) {
        //今日货源
        if (t != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("today_goods_data_key", t);
            // Only a missing view can stop the load at this point, since the outer check already
            // excluded a null model.
            if (t == null || homePageView == null) {
                return;
            }
            // The tag is the fragment's simple class name, giving each fragment type one fixed
            // tag.
            FragmentTargetParam fragmentTargetParam = new FragmentTargetParam
                    .Builder(R.id.fl_today_goods, TodayGoodsFragment.class)
                    .bundle(bundle)
                    .tag(TodayGoodsFragment.class.getSimpleName())
                    .build();
            homePageView.onLoadView(fragmentTargetParam);
        }
    }
}
