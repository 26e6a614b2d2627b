/*
 * Defines the callback a presenter uses to hand a BrandListViewModel to a brand list screen for
 * display.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.goods.model.viewmodel.BrandListViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface BrandListView extends BuyerCommonView
{
    void renderBrandListView(BrandListViewModel brandListViewModel);

}
