package com.calrezo.eabuyer.main.view.ui.fragment.homepage.view;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

/**
 * Home page view contract; it declares nothing beyond BuyerCommonView.
 */
public interface HomePageView extends BuyerCommonView {
}
