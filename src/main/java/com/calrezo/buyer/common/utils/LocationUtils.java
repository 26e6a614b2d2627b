/*
 * Wraps a single location client that is shared by the whole app, and keeps the last fix in shared
 * preferences. A caller starts a fix with startLocation; if neither the GPS nor the network
 * provider is enabled, it offers a dialog that opens the system location settings instead. When a
 * fix arrives, the listener passes it through JZLocationConverter.bd09ToWgs84, stores the positive
 * latitude and longitude as strings, fires the stored callback and broadcasts
 * RECEIVE_LOCATION_ACTION. getCoordinate and isLocationSuccess read those preference values back,
 * and saveLocationData writes them from outside.
 */
package com.calrezo.buyer.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.view.CustomDialog;

public class LocationUtils {
    public static final String RECEIVE_LOCATION_ACTION="receive_location_action";

    public static final String LONGITUDE_LOCATION_KEY = "Longitude_Location_key";
    public static final String LATITUDE_LOCATION_KEY = "Latitude_Location_key";
    /**
     * The request code passed to startActivityForResult when the settings screen opens, so the
     * activity can recognise the result.
     */
    public static final int LOCATION_REQUEST_START_LOCATION = 0x123;

    public final String BD09LL = "bd09ll";
    public final String GCJ02 = "gcj02";


    private Dialog dialogForwardSetLocation;

    private Context context;

    /**
     * volatile so that the double-checked locking in getIntance publishes a fully built instance.
     */
    private static volatile LocationUtils intance = null;
    private LocationClientOption option;
    private LocationClient mLocClient;
    public MyLocationListenner myListener;
    public BDLocation mlocation;

    /**
     * Replaced on each startLocation call that passes the provider check, and kept afterwards, so
     * later fixes also trigger it.
     */
    private ICurrentLocationResult mICurrentLocationResult;

    private LocationUtils(Context context) {
        myListener = new MyLocationListenner();
        this.context = context;
        init();
    }




    /**
     * The instance is built with the application object, so the client and the preference writes
     * never hold an activity context.
     */
    public static LocationUtils getIntance() {
        if (intance == null) {
            synchronized (LocationUtils.class) {
                if (intance == null) {
                    intance = new LocationUtils(BuyerApplication.getInstance());
                }
            }
        }
        return intance;
    }



    public interface ICurrentLocationResult {
        void onLocationSucess();
    }

    /**
     * 获取经纬度
     *
     * @param context
     * @return
     */
    public String[] getCoordinate(Context context) {
        // Returns two empty strings unless both stored values parse as doubles. Re-formatting them
        // through the parsed double means the strings come back in Java's double format, not as
        // originally written.
        String[] results = new String[2];
        String longitude = SharePreferenceUtils.getString(context, LONGITUDE_LOCATION_KEY);
        String latitude = SharePreferenceUtils.getString(context, LATITUDE_LOCATION_KEY);
        try {
            double longitudeDouble = Double.parseDouble(longitude);
            double latitudeDouble = Double.parseDouble(latitude);
            results[0] = "" + longitudeDouble;
            results[1] = "" + latitudeDouble;
        } catch (Exception e) {
            results[0] = "";
            results[1] = "";
        }

        return results;
    }

    /**
     * True only when both stored coordinates parse; the preferences are read twice.
     */
    public boolean isLocationSuccess(Context context) {
        if (TextUtils.isEmpty(getCoordinate(context)[0])
                || TextUtils.isEmpty(getCoordinate(context)[1]))
            return false;
        return true;
    }

    /**
     * 获取GPS开关状态
     *
     * @param context
     * @return 开
     * 关
     */

    private static boolean getGpsState(Context context) {
        LocationManager alm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * 切换GPS开关
     *
     * @param context
     */
    public void toggleGps(Context context) {
        // Sends an immediate broadcast PendingIntent to the settings widget provider; a cancelled
        // intent is only logged.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始定位，如果没有开启GPS，就提示去开启
     *
     * @param activity
     */
    public void startLocation(final Activity activity, ICurrentLocationResult currentLocationResult) {

        // When both providers are off, only the dialog is shown and the new callback is not
        // stored. Otherwise a running client is asked for a fresh fix, and a stopped one is
        // started.
        if (!isOpenGpsWlan(activity)) {
            showTipsOpenGpsDialog(activity);
        } else {
            mICurrentLocationResult = currentLocationResult;
            if (mLocClient != null) {
                if (mLocClient.isStarted()) {
                    mLocClient.requestLocation();
                } else {
                    mLocClient.start();
                }
            }
        }
    }

    public void startLocation(final Activity activity) {
        startLocation(activity, null);
    }

    /**
     * 获取系统定位状态，开还是关
     *
     * @param context
     * @return
     */
    public boolean isOpenGpsWlan(final Context context) {
        // Either provider being enabled counts as on.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // getting GPS status
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // getting network status
        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGPSEnabled || isNetworkEnabled;
    }

    public void showTipsOpenGpsDialog(final Activity activity) {
        // Prevents a second dialog while one is showing; both buttons clear the field so the next
        // call can show it again.
        if (null == dialogForwardSetLocation || !dialogForwardSetLocation.isShowing()) {
            dialogForwardSetLocation = CustomDialog.showDialogCancel(activity,
                    "定位服务已关闭",
                    "建议您到“设置”中开启GPS和WLAN服务以获取您的定位信息",
                    "确定",
                    "取消", new CustomDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            activity.startActivityForResult(
                                    new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    LOCATION_REQUEST_START_LOCATION);
                            dialogForwardSetLocation = null;
                        }

                        @Override
                        public void cancel() {
                            dialogForwardSetLocation = null;
                        }
                    }, 1);
        }
    }


    /**
     * 初始化
     */
    private void init() {
        // Creates the client only once per singleton. It registers myListener and requests bd09ll
        // coordinates in high-accuracy mode with GPS allowed.
        if (mLocClient == null) {
            mLocClient = new LocationClient(context);
            mLocClient.registerLocationListener(myListener);
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType(BD09LL);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true); // 设置Stop的时候是否杀死定位进程

            option.setScanSpan(0);
            mLocClient.setLocOption(option);
        }
    }

    /**
     * 开启定位
     */
    public void startLocationFirstTime() {
        // Starts the client without checking the providers and without setting a callback.
        if (null != mLocClient) {
            mLocClient.start();
        }
    }

    /**
     * 关闭定位
     */
    public void closeLocation(final Context activity) {
        // Stops the client and then, if GPS is on, sends the same broadcast as toggleGps.
        if (null != mLocClient) {
            mLocClient.stop();
        }

        if (null != activity && getGpsState(activity)) {//打开GPS就关闭
            toggleGps(activity);
        }

    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A value of 0 or below is not written, so the previously stored value stays. The
            // callback and the broadcast still fire even when neither value was saved.
            if (location != null) {
                mlocation = location;
                if (mlocation != null) {
                    // 定位SDK返回经纬度是基于Baidu的，因此需要转换成为地图的经纬度
                    JZLocationConverter.LatLng LatLng1 = JZLocationConverter
                            .bd09ToWgs84(new JZLocationConverter.LatLng(
                                    mlocation.getLatitude(), mlocation.getLongitude()));
                    //保存到本地
                    if (LatLng1.getLatitude() > 0){
                        SharePreferenceUtils.setValue(context,
                                LATITUDE_LOCATION_KEY,
                                "" + LatLng1.getLatitude());
                    }
                    if (LatLng1.getLongitude() > 0){
                        SharePreferenceUtils.setValue(context,
                                LONGITUDE_LOCATION_KEY,
                                "" + LatLng1.getLongitude());
                    }
                    if (mICurrentLocationResult != null) {
                        mICurrentLocationResult.onLocationSucess();
                    }
                    Log.e(this.getClass().getSimpleName() + ":227", "定位成功:" + LatLng1.getLatitude() + "|" +
                            LatLng1.getLongitude());
                    context.sendBroadcast(new Intent(RECEIVE_LOCATION_ACTION));//发送广播
                }
            }
        }
    }

    /**
     * Saves only when both strings parse and both are above 0; the original strings are stored,
     * not the parsed values. For example, ("116.4", "39.9") is saved as given, while ("abc",
     * "39.9") fails to parse, leaves lo at 0 and returns without writing.
     */
    public void saveLocationData(Context context, String longitude, String latitude) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            double la=0.0;
            double lo=0.0;
            try {
                la = Double.parseDouble(latitude);
                 lo = Double.parseDouble(longitude);
            }catch (Exception e){
                la = 0.0;
            }

            if (la<=0||lo<=0)return;

            if (!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)){
                if (la >0){
                    SharePreferenceUtils.setValue(context, LATITUDE_LOCATION_KEY, "" + latitude);
                }
                if (lo>0){
                    SharePreferenceUtils.setValue(context, LONGITUDE_LOCATION_KEY, "" + longitude);
                }
            }

        }
    }


}
