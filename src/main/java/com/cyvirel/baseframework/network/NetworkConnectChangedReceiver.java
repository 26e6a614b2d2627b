/*
 * Reduces each broadcast to one of two listener calls, success with the ConnectivityManager or
 * failure, based on the active network at that moment.
 */
package com.cyvirel.baseframework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvirel.baseframework.common.interfaces.INetworkChangedInterface;

/**
 * Registered for CONNECTIVITY_CHANGE (by NetWorkChangerUtil); tells its listener whether the
 * device is now connected.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private final INetworkChangedInterface networkChangedInterface;

    public NetworkConnectChangedReceiver(INetworkChangedInterface networkChangedInterface) {
        this.networkChangedInterface = networkChangedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, or with an intent of any other action, the broadcast is ignored.
        if (networkChangedInterface == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as not connected, so
        // networkConnectFailed is called.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            networkChangedInterface.networkConnectSuccess(cm);
        } else {
            networkChangedInterface.networkConnectFailed();
        }
    }
}
