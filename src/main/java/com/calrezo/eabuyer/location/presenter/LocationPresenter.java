/*
 * Drives the location picker screen: on attach it either starts a fresh location fix or reuses the
 * stored one, then requests nearby places for those coordinates. Each response is turned into one
 * flat row list for the view: a history header, the user's saved history rows capped at
 * MAX_HISTORY, a nearby header, the nearby places, and, on success, a leading locate row. Results
 * reach the view through ILocationView callbacks. onDestroy clears the activity, database helper,
 * view and callback, and the paths that test these for null then skip their work.
 */
package com.calrezo.eabuyer.location.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.location.LocationSearchActivity;
import com.calrezo.eabuyer.location.interfaces.RequestCurrentLocationCb;
import com.calrezo.eabuyer.location.model.LocationPlaceInfo;
import com.calrezo.eabuyer.location.model.LocationSearch;
import com.calrezo.eabuyer.location.model.LocationUtilsModel;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eabuyer.location.provider.LocationDBHelper;
import com.calrezo.eabuyer.location.provider.model.HistoryLocationModel;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.location.view.ILocationView;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 地点选择
 */

public class LocationPresenter extends Presenter<ILocationView> {
    /**
     * Copy of getView() taken on attach; the request callbacks test it for null because onDestroy
     * clears it.
     */
    private ILocationView mILocationView;
    private LocationUtilsModel locationUtilsModel;
    private LocationDBHelper mLocationDBHelper;
    /**
     * The context cast to Activity, so onAttachView throws ClassCastException if the context is
     * not an Activity; it is used for preferences, the database helper and starting location.
     */
    private Activity activity;

    /**
     * Most history rows shown above the nearby list; checkIfOverMax trims to this count.
     */
    public static final int MAX_HISTORY = 3;

    /**
     * Created once by getCurrentLocation and reused on later calls until onDestroy clears it.
     */
    private RequestCurrentLocationCb requestCurrentLocationCb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(ILocationView view) {
        super.onAttachView(view);
        // Model, view, activity and database helper must be set before the status check below,
        // since getCurrentLocation and requestNearByLocation rely on them.
        locationUtilsModel = new LocationUtilsModel();
        mILocationView = getView();
        activity = (Activity) getContext();
        mLocationDBHelper = new LocationDBHelper(activity);
        // Three cases by location status: after a failed fix, show progress and locate again; when
        // not currently locating, reuse the stored coordinates at once; while a fix is in progress
        // neither branch runs and no request is made here.
        if (LocationBuyerUtils.GET_LOCATION_FAIL == LocationBuyerUtils.INSTANCES.getCurrentLocationStatus()) {
            mILocationView.onUpdateLoadingProgressBar(true);
            getCurrentLocation();
        } else if (LocationBuyerUtils.GETTING_LOCATION != LocationBuyerUtils.INSTANCES.getCurrentLocationStatus()) {
            String longitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLongitude();
            String latitude = LocationBuyerUtils.INSTANCES.getLocationSearch().getLatitude();
            mILocationView.onUpdateLoadingProgressBar(true);
            requestNearByLocation(latitude, longitude);
        }
    }

    public void forwardLocationSearch() {
        // Opens the keyword search screen through the router, addressing it by the class name of
        // LocationSearchActivity.
        PageRouterRequest builder = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(LocationSearchActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求定位附近信息
     */
    public void requestNearByLocation(String latitude, String longitude) {
        // Each path of the response ends in one onLoadedNearByLocation call while the view is
        // attached, whether content is present, parsing fails or the request errors.
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // searchtype is "2" here, while the keyword search in LocationSearchPresenter sends "1";
        // both send gpstype "0".
        params.put("searchtype", "2");
        params.put("gpstype", "0");
        locationUtilsModel.requestGetCurrentLocation(params)
                .compose(new BuyerCommonTransformer<>(mILocationView))
                .subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(mILocationView) {

                    @Override
                    public void onNext(@NonNull Response<JSONObject> response) {
                        String msg = response.getMessage();
                        // Starts from the header and history rows, so every outcome, including
                        // failure, still shows history.
                        List<LocationPlaceInfoVm> locationPlaceInfoVmList = data();
                        try {
                            JSONObject obj = response.getContent();
                            // A response with no content yields headers and history only, with the
                            // server message as a toast, or a fixed no-nearby-address text when
                            // the message is empty.
                            if (obj == null) {
                                if (mILocationView != null) {
                                    mILocationView.onLoadedNearByLocation(locationPlaceInfoVmList);
                                    if (!TextUtils.isEmpty(msg)) {
                                        mILocationView.showToast(msg);
                                    } else {
                                        mILocationView.showToast("无附近地址");
                                    }
                                }
                            } else {
                                String objStr = obj.getString("baiduPlaceInfo");
                                Type type = new TypeToken<List<LocationPlaceInfo>>() {
                                }.getType();
                                // Parses the place array text into LocationPlaceInfo objects; a
                                // null or empty result adds no place rows but still gets the
                                // locate row below.
                                List<LocationPlaceInfo> locationPlaceInfoList = (List) JsonUtils.parseJsonList(objStr.toString(), type);
                                if (locationPlaceInfoList != null && locationPlaceInfoList.size() > 0) {
                                    for (LocationPlaceInfo mLocationPlaceInfo : locationPlaceInfoList) {
                                        LocationPlaceInfoVm vm = new LocationPlaceInfoVm("0", mLocationPlaceInfo.getName());
                                        vm.setLat(mLocationPlaceInfo.getLat());
                                        vm.setLng(mLocationPlaceInfo.getLng());
                                        locationPlaceInfoVmList.add(vm);
                                    }
                                }
                                // The locate row goes first, ahead of the history header. Example:
                                // two history rows and four places give 1 + 1 + 2 + 1 + 4 = 9
                                // rows.
                                locationPlaceInfoVmList.add(0, new LocationPlaceInfoVm("1"));
                                if (mILocationView != null) {
                                    mILocationView.onLoadedNearByLocation(locationPlaceInfoVmList);
                                }
                            }
                        } catch (Exception e) {
                            // A missing key or bad JSON lands here; the view gets the rows built
                            // so far, with the same toast rule as the empty-content case and no
                            // locate row.
                            if (mILocationView != null) {
                                mILocationView.onLoadedNearByLocation(locationPlaceInfoVmList);
                                e.printStackTrace();
                                if (!TextUtils.isEmpty(msg)) {
                                    mILocationView.showToast(msg);
                                } else {
                                    mILocationView.showToast("无附近地址");
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On a request error only the headers and history are shown, always with
                        // the fixed no-nearby-address toast.
                        List<LocationPlaceInfoVm> locationPlaceInfoVmList = data();
                        if (mILocationView != null) {
                            mILocationView.onLoadedNearByLocation(locationPlaceInfoVmList);
                            mILocationView.showToast("无附近地址");
                        }
                    }
                });
    }


    /**
     * Builds the fixed top of the list: a history header with the history icon, up to MAX_HISTORY
     * history rows for the current user, then a nearby header with the nearby icon. Once onDestroy
     * has cleared the helper, an empty history list is used.
     */
    @android.support.annotation.NonNull
    private List<LocationPlaceInfoVm> data() {
        List<LocationPlaceInfoVm> locationPlaceInfoVmList = new ArrayList<LocationPlaceInfoVm>();
        // User id read from shared preferences under key "ud"; history is looked up by this id.
        String userID = SharePreferenceUtils.getString(activity, "ud");
        //历史位置
        List<HistoryLocationModel> listHistory = checkIfOverMax(null != mLocationDBHelper ? mLocationDBHelper.getHistoryLocationList(userID) : new ArrayList<>());
        LocationPlaceInfoVm historyVm = new LocationPlaceInfoVm("2");
        historyVm.setTitle("历史地址");
        historyVm.setResBg(R.drawable.location_icon_history);
        locationPlaceInfoVmList.add(historyVm);
        for (HistoryLocationModel historyLocationModel : listHistory) {
            // History rows show the model's content() text and carry its coordinates.
            LocationPlaceInfoVm vm = new LocationPlaceInfoVm("0", historyLocationModel.content());
            vm.setLat(historyLocationModel.getLatitude());
            vm.setLng(historyLocationModel.getLongitude());
            locationPlaceInfoVmList.add(vm);
        }
        //附近地址
        LocationPlaceInfoVm titleVm = new LocationPlaceInfoVm("2");
        titleVm.setTitle("附近地址");
        titleVm.setResBg(R.drawable.ic_location_nearby);
        locationPlaceInfoVmList.add(titleVm);
        return locationPlaceInfoVmList;
    }


    /**
     * 获取当前位置信息
     */
    public void getCurrentLocation() {
        // Posts a LocationUIUpdate event on the default EventBus before the fix is started.
        EventBus.getDefault().post(new LocationUIUpdate());
        if (null == requestCurrentLocationCb) {
            requestCurrentLocationCb = new RequestCurrentLocationCb() {
                @Override
                public void onResult(LocationSearch locationSearch) {
                    // A non-null result feeds its coordinates into requestNearByLocation; a null
                    // result shows the location_fail toast and requests nothing.
                    if (null != locationSearch) {
                        String longitude = locationSearch.getLongitude();
                        String latitude = locationSearch.getLatitude();
                        requestNearByLocation(latitude, longitude);
                    } else {
                        MyToast.show(getContext(), R.string.location_fail);
                    }

                }
            };
        }
        LocationBuyerUtils.INSTANCES.startLocation(activity, requestCurrentLocationCb);
    }

    /**
     * Trims the given list in place from its end, keeping the first entries. Example: five entries
     * give size 2, so the last two are removed and three remain; three or fewer are returned
     * untouched.
     */
    private List<HistoryLocationModel> checkIfOverMax(List<HistoryLocationModel> targetList) {
        if (targetList.size() > 3) {
            int size = targetList.size() - MAX_HISTORY;
            for (int i = 0; i < size; i++) {
                targetList.remove(targetList.size() - 1);
            }
        }
        return targetList;
    }


    /**
     * 记录历史位置
     */
    public void insertLocationSearchHistory(LocationSearch locationSearch) {
        // Saves the chosen place with its name, address, coordinates and the current user id
        // through the database helper; after onDestroy nothing is saved.
        String userID = SharePreferenceUtils.getString(activity, "ud");
        HistoryLocationModel model = new HistoryLocationModel(locationSearch.getName(), locationSearch.getAddress(), locationSearch.getLongitude(), locationSearch.getLatitude(), userID);
        if (null != mLocationDBHelper) {
            mLocationDBHelper.insertHistoryLocationModelBeforeDeleteOld(model);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears references so pending callbacks that check for null skip their view work; a later
        // getCurrentLocation builds a fresh callback.
        activity = null;
        mLocationDBHelper = null;
        mILocationView = null;
        if (requestCurrentLocationCb != null) {
            requestCurrentLocationCb = null;
        }
        super.onDestroy();
    }
}
