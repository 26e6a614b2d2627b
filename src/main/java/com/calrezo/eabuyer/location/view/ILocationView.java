/*
 * Callback contract for a screen that shows nearby places: it receives the loaded place list, a
 * failure given either as a string resource id or as raw text, and loading-indicator toggles.
 */
package com.calrezo.eabuyer.location.view;

import android.support.annotation.StringRes;

import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface ILocationView extends BuyerCommonView {
    @Override
    void showToast(String msg);
    void onLoadedNearByLocation(List<LocationPlaceInfoVm> nearByPlaceInfoList);
    void onLoadedNearByLocationFail(@StringRes int failMsg);
    void onLoadedNearByLocationFail(String errorMsg);

    void onUpdateLoadingProgressBar(boolean isShowLoading);

}
