/*
 * Serves location requests through one shared enum instance. startLocation records the caller's
 * callback and options and fails at once when GPS and network location are both off. Otherwise it
 * configures the Baidu client on first use and either starts it or asks it again. The client's
 * listener feeds onLocation, which checks the fix, converts it, may save it and hands it to the
 * stored callback; both failure paths go through deliverFail. Each outcome clears the callback, so
 * a request is answered at most once.
 */
package com.cyvirel.baseframework.common.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.utils.location.interfaces.ResultCurrentLocation;
import com.cyvirel.baseframework.common.utils.location.model.LocationFailModel;
import com.cyvirel.baseframework.common.utils.location.model.LocationSuccessModel;
import com.cyvirel.baseframework.common.utils.location.model.StartLocationRequest;
import com.cyvirel.baseframework.common.view.dialog.BoxDialog;

/**
 * Device location through the Baidu location client. A fix (BD-09) is converted to WGS-84 and,
 * when the request asks for it, stored as the app's current coordinates (prefs
 * Longitude_Location_key / Latitude_Location_key, read back by getCoordinate).
 */
public enum LocationUtils {
    INSTANCE;

    public static final String LONGITUDE_LOCATION_KEY = "Longitude_Location_key";
    public static final String LATITUDE_LOCATION_KEY = "Latitude_Location_key";
    /**
     * Request code for the location-settings screen, so the calling activity can match the return
     * in its onActivityResult.
     */
    public static final int LOCATION_REQUEST_START_LOCATION = 0x123;
    /**
     * Asks the client for BD-09 coordinates, the input that bd09ToWgs84 expects.
     */
    private static final String BD09LL = "bd09ll";

    private LocationClient locationClient;
    private ResultCurrentLocation resultCurrentLocation;
    private StartLocationRequest startLocationRequest;

    /**
     * Single listener instance, registered once by initConfigure; every fix the client reports
     * goes to onLocation.
     */
    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            onLocation(location);
        }
    };

    /** Creates and configures the location client (high accuracy, single fix, Baidu coordinates). */
    public void initConfigure() {
        // Repeat calls keep the existing client, so the listener is never registered twice.
        if (locationClient != null) {
            return;
        }
        locationClient = new LocationClient(AppInstanceUtils.INSTANCE);
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType(BD09LL);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setScanSpan(0);
        locationClient.setLocOption(option);
    }

    /**
     * Asks for one fix. With GPS and network location both off the request fails at once (and,
     * if the request says so, a box offers the location settings).
     */
    public void startLocation(final Activity activity, ResultCurrentLocation result, StartLocationRequest request) {
        // Stored before any check, so this caller gets either the immediate failure below or the
        // later fix. An earlier callback that was never answered is replaced and never called.
        this.resultCurrentLocation = result;
        this.startLocationRequest = request;
        if (!isOpenGpsWlan(activity)) {
            // A null request means the defaults: show the box and save the fix.
            if (request == null || request.isShowOpenGpsTips()) {
                showTipsOpenGpsDialog(activity);
            }
            // The failure is delivered even when the box is shown.
            deliverFail("定位服务已关闭");
            return;
        }
        initConfigure();
        // A client still running from an earlier start is asked for a fresh fix instead of being
        // started again.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    private void onLocation(BDLocation location) {
        // A missing location, or a coordinate equal to 0, Double.MIN_VALUE or NaN, counts as no
        // fix.
        if (location == null || !isValid(location.getLatitude()) || !isValid(location.getLongitude())) {
            deliverFail("定位失败");
            return;
        }
        JZLocationConverter.LatLng wgs = JZLocationConverter.bd09ToWgs84(
                new JZLocationConverter.LatLng(location.getLatitude(), location.getLongitude()));
        // Coordinates are passed on as full-precision decimal text from String.valueOf.
        String lng = String.valueOf(wgs.getLongitude());
        String lat = String.valueOf(wgs.getLatitude());
        if (startLocationRequest == null || startLocationRequest.isSaveLocation()) {
            saveLocationData(lng, lat);
        }
        // The callback is cleared before it is called. A later fix therefore finds none, and a new
        // startLocation made from inside the callback keeps its own callback.
        ResultCurrentLocation result = resultCurrentLocation;
        resultCurrentLocation = null;
        if (result != null) {
            result.onLocationSucess(new LocationSuccessModel(lng, lat, ""));
        }
    }

    private static boolean isValid(double value) {
        return value != 0 && value != Double.MIN_VALUE && !Double.isNaN(value);
    }

    private void deliverFail(String msg) {
        ResultCurrentLocation result = resultCurrentLocation;
        resultCurrentLocation = null;
        if (result != null) {
            result.onLocationFail(new LocationFailModel(msg));
        }
    }

    /** Stores positive coordinates as the app's current position; anything else is ignored. */
    public void saveLocationData(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return;
        }
        double lo;
        double la;
        try {
            lo = Double.parseDouble(longitude);
            la = Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            return;
        }
        // Only positive values are stored, so a fix west of longitude 0 or south of the equator
        // leaves the earlier saved position in place.
        if (lo <= 0 || la <= 0) {
            return;
        }
        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, LONGITUDE_LOCATION_KEY, longitude);
        SharePreferenceUtils.setValue(AppInstanceUtils.INSTANCE, LATITUDE_LOCATION_KEY, latitude);
    }

    /** The stored position: [0] longitude, [1] latitude; both "" when none is stored. */
    public String[] getCoordinate(Context context) {
        String[] results = new String[2];
        String longitude = SharePreferenceUtils.getString(context, LONGITUDE_LOCATION_KEY);
        String latitude = SharePreferenceUtils.getString(context, LATITUDE_LOCATION_KEY);
        try {
            // Parsing and rejoining normalises the text; for example, "116.40" comes back as
            // "116.4".
            results[0] = "" + Double.parseDouble(longitude);
            results[1] = "" + Double.parseDouble(latitude);
        } catch (Exception e) {
            results[0] = "";
            results[1] = "";
        }
        return results;
    }

    /** Stops the location client. */
    public void closeLocation(Context context) {
        // Clearing the callback first means a fix that still arrives after stop reaches no one.
        resultCurrentLocation = null;
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    public boolean isOpenGpsWlan(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Either provider being on is enough to try.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void showTipsOpenGpsDialog(final Activity activity) {
        // No box is shown for a null or finishing activity; the caller still delivers the failure.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The cancel slot has a null listener, so BoxDialog only closes the box; the confirm slot
        // opens the system location settings for a result.
        new BoxDialog.Builder(activity)
                .title("定位服务已关闭")
                .content("建议您到“设置”中开启GPS和WLAN服务以获取您的定位信息")
                .buttons(new String[]{"取消", "确定"})
                .buttonsListener(new BoxDialog.OnClickListener[]{null, new BoxDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                LOCATION_REQUEST_START_LOCATION);
                    }
                }})
                .build().show();
    }
}
