package com.cyvirel.baseframework.common.interfaces;

import android.net.ConnectivityManager;

/**
 * Told by NetworkConnectChangedReceiver whether the device is connected.
 */
public interface INetworkChangedInterface {
    void networkConnectSuccess(ConnectivityManager cm);

    void networkConnectFailed();
}
