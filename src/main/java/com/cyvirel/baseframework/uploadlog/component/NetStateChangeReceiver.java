/*
 * Reacts to connectivity broadcasts by choosing the log upload service that matches the active
 * network. A connected network named WIFI or MOBILE starts the matching service through
 * UploadLogManager. When there is no active network or it is not connected, the alarm is stopped.
 * A connected network of any other type causes no action.
 */
package com.cyvirel.baseframework.uploadlog.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cyvirel.baseframework.uploadlog.common.UploadLogManager;

/**
 * 数据连接改变, 当数据连接改变后, 重新创建服务
 * 
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "网络状态改变");
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which takes the stop
        // branch.
        if (networkInfo != null && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            // Type names are compared ignoring case.
            if (type.equalsIgnoreCase("WIFI")) {
                UploadLogManager.getInstance().createWIFIService();
            } else if (type.equalsIgnoreCase("MOBILE")) {
                UploadLogManager.getInstance().createMobileService();
            }
        } else {
            UploadLogManager.getInstance().stopAlarm();
        }
    }
}
