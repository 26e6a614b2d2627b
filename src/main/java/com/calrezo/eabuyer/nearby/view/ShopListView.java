/*
 * Declares the view calls for a shop list screen: it repeats eight methods of IViewTabNearBy
 * without extending it and adds getShopId, which lets the presenter read a shop id from the view.
 */
package com.calrezo.eabuyer.nearby.view;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface ShopListView extends BuyerCommonView{

    void setShopAdData(List<BindingAdapterItemType> ads,boolean isRefresh);

    void changeFilterBarState(int showType);

    void onPopupWindowItemClick(ShopClassifyBean shopClassifyBean);

    String getShopId();

    void setShopListData(List<ShopItemBean> data,boolean clear);

    void refreshData();

    void showClassifyPopupWindow();

    void showFilterPopupWindow();

    void requestComplete();
}
