/*
 * Declares the calls a presenter can make on the nearby tab screen: showing the current address,
 * ads and shop list data, the filter and classify popups, header data and the scan dialog, plus
 * refresh, scroll and request-finished signals. The ad setter takes a refresh flag and the shop
 * list setter a clear flag, letting the caller choose between adding to and replacing what is
 * shown.
 */
package com.calrezo.eabuyer.nearby.view;

import android.widget.ImageView;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IViewTabNearBy extends BuyerCommonView{

    /**
     * 跳转到当前地址
     * @param address
     */
    void onSetAddress(String address);

    /**
     * 设置店铺广告
     * @param ads
     */
    void setShopAdData(List<BindingAdapterItemType> ads,boolean isRefresh);


    /**
     * 改变过滤条件，重新请求附近商铺数据
     * @param showType
     */
    void changeFilterBarState(int showType);

    /**
     * 改变过滤条件，重新请求
     * @param shopClassifyBean
     */
    void onPopupWindowItemClick(ShopClassifyBean shopClassifyBean);

    /**
     * 设置店铺数据
     * @param data
     */
    void setShopListData(List<ShopItemBean> data, boolean clear);

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 显示分类窗口
     */
    void showClassifyPopupWindow();

    /**
     * 显示过滤窗口
     */
    void showFilterPopupWindow();

    /**
     * 请求结束
     */
    void requestComplete();

    /**
     * 扫码
     */
    void showScanDialog();

    /**
     * Supplies the header data object for the tab.
     */
    void setNearbyShopHeaderData(NearbyShopHeaderObject headerObject);

    /**
     * 滚动
     */
    void scrollToPositionWithOffset();

    /**
     * Exposes the sale filter image so callers can change it directly.
     */
    ImageView getSaleFilterView();
}
