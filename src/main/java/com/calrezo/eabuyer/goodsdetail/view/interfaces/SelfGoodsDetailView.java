/*
 * Declares two view callbacks on top of BuyerCommonView. One receives the whole
 * SelfGoodsDetailViewModelNew, and the other receives the package-goods rows as a list of
 * PackageGoodsItemViewModel.
 */
package com.calrezo.eabuyer.goodsdetail.view.interfaces;

import com.calrezo.eabuyer.goodsdetail.model.viewobject.PackageGoodsItemViewModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewModelNew;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface SelfGoodsDetailView extends BuyerCommonView {

    void showGoodsViewObject(SelfGoodsDetailViewModelNew selfGoodsDetailViewModel);

    void showPackageGoodsList(List<PackageGoodsItemViewModel> packageGoodsItemViewModels);

}
