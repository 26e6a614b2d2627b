/*
 * Lets the user pick a location from a list and hands the choice on through several channels.
 * initView builds the list adapter and seeds its current-location header from LocationBuyerUtils.
 * The presenter then either fills the list through onLoadedNearByLocation or ends the page through
 * a failure callback. A pick can come from a list row, the current-location header or an event
 * posted by the search page. Each pick is written to LocationBuyerUtils and to shared preferences
 * or LocationUtils, some are also broadcast as a LocationUIUpdate on EventBus, and every one ends
 * with finish().
 */
package com.calrezo.eabuyer.location;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.JZLocationConverter;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.utils.location.model.LocationSuccessModel;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.interfaces.RecyclerViewItemClickListener;
import com.calrezo.eabuyer.location.adapter.LocationAdapter;
import com.calrezo.eabuyer.location.model.LocationLatLng;
import com.calrezo.eabuyer.location.model.LocationSearch;
import com.calrezo.eabuyer.location.model.LocationSearchPageExitEvent;
import com.calrezo.eabuyer.location.model.eventbus.LocationCurrentUIUpdate;
import com.calrezo.eabuyer.location.model.eventbus.LocationUIUpdate;
import com.calrezo.eabuyer.location.model.vm.LocationPlaceInfoVm;
import com.calrezo.eabuyer.location.presenter.LocationPresenter;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.location.view.ILocationView;
import com.calrezo.eabuyer.nearby.interfaces.LocationAdapterViewCb;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(LocationPresenter.class)
public class LocationActivity extends BaseCommonActivity<LocationPresenter> implements ILocationView,
        RecyclerViewItemClickListener<LocationPlaceInfoVm> {
    /**
     * Handed to the adapter at construction; onLoadedNearByLocation passes its own argument to
     * adapter.setData rather than refilling this field.
     */
    private List<LocationPlaceInfoVm> list = new ArrayList<>();
    private RecyclerView rv_location;
    private LocationAdapter adapter;
    private LocationPresenter mLocationPresenter;
    private NetProgressBar netProgressBar;
    /**
     * Fallback coordinates for onCurrentLocationSelect when the tapped header carries none; while
     * this is null, that handler returns without closing the page.
     */
    private LocationSuccessModel currentLocationSuccessModel;
    private LocationAdapterViewCb mLocationAdapterViewCb;
    /**
     * Passed to setResult by onEvent and onCurrentLocationSelect, so the caller's onActivityResult
     * receives 274 as the result code together with the LOCATION_LAT_LNG extra.
     */
    public final static int RESULT_CODE = 274;
    public final static int REQUEST_CODE = 274;

    private Handler handler;


    /**
     * Sets the center title and the right toolbar text; a tap on the right text reaches
     * onRightToolBarViewClick.
     */
    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.location_tips_4);
        mToolBarBaseViewModel.getToolBarRightViewModel().setContentResId(R.string.search);
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        // Only delegates to the presenter; choices made on the search page come back separately,
        // through onEvent(LocationSearchPageExitEvent).
        mLocationPresenter.forwardLocationSearch();
    }

    @Override
    public void initView() {
        handler = new Handler();
        mLocationPresenter = getPresenter();
        adapter = new LocationAdapter(list, this);
        // Holding the adapter as LocationAdapterViewCb lets getCurrentLocation and the
        // LocationCurrentUIUpdate handler change the header text; the first call here shows the
        // status already cached in LocationBuyerUtils.
        mLocationAdapterViewCb = adapter;
        mLocationAdapterViewCb.updateGetCurrentLocationAddress(LocationBuyerUtils.INSTANCES.getStatusJustLocationInfo());
        rv_location = (RecyclerView) findViewById(R.id.rv_location);
        rv_location.setLayoutManager(new LinearLayoutManager(this));
        rv_location.setAdapter(adapter);
        netProgressBar = new NetProgressBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void onLoadedNearByLocation(List<LocationPlaceInfoVm> list) {
        netProgressBar.dismiss();
        // Replaces the adapter's rows with the presenter's result; the progress bar is dismissed
        // first in every outcome.
        adapter.setData(list);
    }

    /**
     * Both failure overloads show the message and then close the page one second later through
     * onExit.
     */
    @Override
    public void onLoadedNearByLocationFail(@StringRes int msg) {
        netProgressBar.dismiss();
        MyToast.show(this,msg);
        onExit();
    }

    @Override
    public void onLoadedNearByLocationFail(String msg) {
        netProgressBar.dismiss();
        MyToast.show(this,msg);
        onExit();
    }

    private void onExit() {
        // finish() runs 1000 ms later on the Handler created in initView, so the toast just shown
        // appears before the page closes; initView must have run, or handler is null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    @Subscribe
    public void onEvent(LocationSearchPageExitEvent exitEvent) {
        Intent intent = new Intent();
        LocationLatLng locationLatLng = exitEvent.getLocationLatLng();
        intent.putExtra("LOCATION_LAT_LNG",locationLatLng);
        LocationSearch locationSearch = new LocationSearch();
        locationSearch.setLongitude(locationLatLng.getLng());
        locationSearch.setLatitude(locationLatLng.getLat());
        // onItemClick writes the same two keys, so the last pick from either path wins.
        SharePreferenceUtils.setValue(this, "Longitude_Location_key", locationLatLng.getLng());
        SharePreferenceUtils.setValue(this, "Latitude_Location_key", locationLatLng.getLat());
        locationSearch.setAddress(locationLatLng.getAddress());
        locationSearch.setName(locationLatLng.getName());
        mLocationPresenter.insertLocationSearchHistory(locationSearch);
        LocationBuyerUtils.INSTANCES.setCurrentUILocationSearch(locationSearch);
        EventBus.getDefault().post(new LocationUIUpdate(locationSearch));
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onItemClick(View view, LocationPlaceInfoVm vm, int position) {
        LocationLatLng locationLatLng = new LocationLatLng(vm.getLat(),vm.getLng(),vm.getAddress(),vm.getName());
        String lng =  locationLatLng.getLng();
        String lat =  locationLatLng.getLat();
        double lngDouble = Double.parseDouble(lng);
        double latDouble = Double.parseDouble(lat);
        // Convert from BD-09 to WGS-84 for the current UI location; history keeps the original coordinates
        JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(latDouble,lngDouble));
        double latitude = latLng.getLatitude();
        double longitude = latLng.getLongitude();

        String latS = String.valueOf(latitude);
        String lngS = String.valueOf(longitude);
        locationLatLng.setLng(lngS);
        locationLatLng.setLat(latS);
        LocationSearch locationSearch = new LocationSearch();
        locationSearch.setLongitude(locationLatLng.getLng());
        locationSearch.setLatitude(locationLatLng.getLat());
        SharePreferenceUtils.setValue(this, "Longitude_Location_key", locationLatLng.getLng());
        SharePreferenceUtils.setValue(this, "Latitude_Location_key", locationLatLng.getLat());
        locationSearch.setAddress(locationLatLng.getAddress());
        locationSearch.setName(locationLatLng.getName());
        LocationBuyerUtils.INSTANCES.setCurrentUILocationSearch(locationSearch);
        // The LocationUIUpdate is posted before the history insert and finish(), so subscribers
        // receive the converted point while this page is still open.
        EventBus.getDefault().post(new LocationUIUpdate(locationSearch));
        LocationSearch locationSearchDb = new LocationSearch();
        locationSearchDb.setLongitude(lng);
        locationSearchDb.setLatitude(lat);
        locationSearchDb.setAddress(locationLatLng.getAddress());
        locationSearchDb.setName(locationLatLng.getName());
        mLocationPresenter.insertLocationSearchHistory(locationSearchDb);
        finish();
    }

    /**
     * Shows a fixed status string in the header while the presenter looks up the position; the
     * header is refreshed from LocationBuyerUtils when a LocationCurrentUIUpdate event arrives.
     */
    public void getCurrentLocation(View view) {
        mLocationAdapterViewCb.updateGetCurrentLocationAddress("\u5b9a\u4f4d\u4e2d");
        mLocationPresenter.getCurrentLocation();
    }


    @Override
    public void onUpdateLoadingProgressBar(boolean isShow) {
        // Skipped once the activity is finishing. The isShowing checks stop repeated calls from
        // showing or dismissing twice, and any exception from show or dismiss is printed and
        // swallowed.
        if (!isFinishing()) {
            try {
                if (isShow) {
                    if (!netProgressBar.isShowing()) {
                        netProgressBar.show();
                    }
                } else {
                    if (netProgressBar.isShowing()) {
                        netProgressBar.dismiss();
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this,msg);
    }

    /**
     * Handles a tap on the current-location header, whose tag must be a LocationSearch or the cast
     * throws ClassCastException. Coordinates come from the tag when both are non-empty, and
     * otherwise from currentLocationSuccessModel; if that is null too, the tap does nothing.
     */
    public void onCurrentLocationSelect(View view) {
        Intent intent = new Intent();
        LocationSearch locationSearch = ( LocationSearch)view.getTag();
        String lo = null;
        String la = null;
        if(!TextUtils.isEmpty(locationSearch.getLongitude()) && !TextUtils.isEmpty(locationSearch.getLatitude())) {
            lo = locationSearch.getLongitude();
            la = locationSearch.getLatitude();
        }else {
            if (currentLocationSuccessModel == null) {
                return;
            }
            lo = currentLocationSuccessModel.getLongitude();
            la = currentLocationSuccessModel.getLatitude();
        }
        // LocationLatLng takes latitude first and longitude second, matching the other constructor
        // calls in this class.
        LocationLatLng locationLatLng = new LocationLatLng(la,lo,locationSearch.getAddress(),locationSearch.getName());
        intent.putExtra("LOCATION_LAT_LNG",locationLatLng);
        // Writes the chosen values back into the tagged LocationSearch object itself. This path
        // stores through setLocationSearch and LocationUtils.saveLocationData, not through the
        // preference keys and history used by the other pick handlers.
        locationSearch.setLongitude(locationLatLng.getLng());
        locationSearch.setLatitude(locationLatLng.getLat());
        locationSearch.setAddress(locationLatLng.getAddress());
        locationSearch.setName(locationLatLng.getName());
        LocationBuyerUtils.INSTANCES.setLocationSearch(locationSearch);
        LocationUtils.INSTANCE.saveLocationData(locationLatLng.getLng(), locationLatLng.getLat());
        setResult(RESULT_CODE,intent);
        finish();
    }

    @Subscribe
    public void onEvent(LocationCurrentUIUpdate locationCurrentUIUpdate) {
        // Re-reads the status text from LocationBuyerUtils whenever a LocationCurrentUIUpdate is
        // posted.
        mLocationAdapterViewCb.updateGetCurrentLocationAddress(LocationBuyerUtils.INSTANCES.getStatusJustLocationInfo());
    }

    @Override
    protected void onDestroy() {
        adapter = null;
        super.onDestroy();
    }

}
