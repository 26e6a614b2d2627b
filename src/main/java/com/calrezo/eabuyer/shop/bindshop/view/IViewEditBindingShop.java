/*
 * Callbacks the edit-binding presenter makes on its view: loading bar and toasts, clearing and
 * appending shop pages, stopping the refresh layout, load failures, and bind success.
 */
package com.calrezo.eabuyer.shop.bindshop.view;

import android.support.annotation.StringRes;

import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IViewEditBindingShop extends BuyerCommonView {
    void showToast(String toast);
    void showToast(@StringRes int id);

    void onUpdateLoadingBar(boolean show);

    void onClearData();

    void stopRefreshLayout();

    void onLoadedData(List<NearByShopVM> nearByShopVMs);

    void onLoadDataFail(String toast);

    /**
     * Receives the bind method's position and boundPosition unchanged.
     */
    void onBindSuccess(int bindPosition, int boundPosition);
}
