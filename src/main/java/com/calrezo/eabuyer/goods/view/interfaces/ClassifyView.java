/*
 * Defines the callback a presenter uses to pass a ClassifyListViewModel to a category screen for
 * display.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyListViewModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface ClassifyView extends BuyerCommonView
{
    void renderClassifyView(ClassifyListViewModel classifyListViewModel);

}
