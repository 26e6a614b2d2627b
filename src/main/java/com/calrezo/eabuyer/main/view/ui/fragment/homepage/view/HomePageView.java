package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.FragmentTargetParam;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * Home page view contract; it declares nothing beyond BuyerCommonView.
 */
public interface HomePageView extends BuyerCommonView {
    /** Places the section fragment that a component data builder describes. */
    void onLoadView(FragmentTargetParam fragmentTargetParam);
}
