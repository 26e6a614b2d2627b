/*
 * Runs keyword searches for the location search screen around the location last stored in
 * LocationBuyerUtils. Each result place becomes a selectable row that, unlike the nearby list,
 * also carries its address. Results and failures go to the view through ILocationView: a row list
 * on success, an empty list when nothing matches, and on failure a message followed by an empty
 * list.
 */
package com.calrezo.eabuyer.location.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.location.model.LocationPlaceInfo;
import com.calrezo.eabuyer.location.model.LocationUtilsModel;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.location.view.ILocationView;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地址搜索
 */

public class LocationSearchPresenter extends Presenter<ILocationView>  {
    private ILocationView mILocationView;
    private LocationUtilsModel locationUtilsModel;

    @Override
    protected void onAttachView(ILocationView view) {
        super.onAttachView(view);
        locationUtilsModel = new LocationUtilsModel();
        // Uses the view passed in, not getView(), and no method here clears it; the request
        // callbacks call it without null checks, so they assume the view is still attached.
        mILocationView = view;
    }

    /**
     * 按关键字请求附近位置信息
     */
    public void requestGetCurrentLocation(String keyword) {
        // Coordinates come from the stored location, not a fresh fix, so results center on the
        // last stored location.
        String longitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLongitude();
        String latitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLatitude();
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // searchtype "1" goes with a keyword, as against "2" without one for the nearby list in
        // LocationPresenter.
        params.put("searchtype", "1");
        params.put("gpstype", "0");
        locationUtilsModel.requestGetCurrentLocation(params)
                .compose(new BuyerCommonTransformer<>(mILocationView))
                .subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(mILocationView) {
                    @Override
                    public void onNext(@NonNull Response<JSONObject> response) {
                        String msg = response.getMessage();
                        try {
                            // A null content or a missing key throws here; either way control
                            // passes to the catch block, which reports a failure.
                            String objStr = response.getContent().getString("baiduPlaceInfo");
                            Type type = new TypeToken<List<LocationPlaceInfo>>() {
                            }.getType();
                            List<LocationPlaceInfo> locationPlaceInfoList = (List) JsonUtils.parseJsonList(objStr.toString(), type);
                            // A null or empty parse is not a failure: the view gets an empty list
                            // with no message.
                            if (locationPlaceInfoList != null && locationPlaceInfoList.size() > 0) {
                                List<LocationPlaceInfoVm> locationPlaceInfoVmList = new ArrayList<>();
                                for (LocationPlaceInfo mLocationPlaceInfo : locationPlaceInfoList) {
                                    LocationPlaceInfoVm vm = new LocationPlaceInfoVm("0", mLocationPlaceInfo.getName());
                                    vm.setAddress(mLocationPlaceInfo.getAddress());
                                    vm.setLat(mLocationPlaceInfo.getLat());
                                    vm.setLng(mLocationPlaceInfo.getLng());
                                    locationPlaceInfoVmList.add(vm);
                                }
                                mILocationView.onLoadedNearByLocation(locationPlaceInfoVmList);
                            }else {
                                mILocationView.onLoadedNearByLocation(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A non-empty server message is shown in place of the error string.
                            if (TextUtils.isEmpty(msg)) {
                                mILocationView.onLoadedNearByLocationFail(R.string.location_error_1);
                            } else {
                                mILocationView.onLoadedNearByLocationFail(msg);
                            }
                            // The empty list follows the failure message, so the view receives the
                            // message first and then zero rows.
                            mILocationView.onLoadedNearByLocation(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Same order as the parse-failure path: the message from this callback, or
                        // location_error_1 when it is empty, then an empty list; code is not used.
                        if (!TextUtils.isEmpty(message)) {
                            mILocationView.onLoadedNearByLocationFail(message);
                        } else {
                            mILocationView.onLoadedNearByLocationFail(R.string.location_error_1);
                        }
                        mILocationView.onLoadedNearByLocation(new ArrayList<>());
                    }
                });
    }
}
