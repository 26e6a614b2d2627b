/*
 * Declares the coordinate-to-address lookup; its outcome goes to the given HttpConnectionCallBack
 * rather than to a return value.
 */
package com.calrezo.buyer.nearby.presenter.interfaces;

import android.content.Context;

import com.calrezo.buyer.http.HttpConnectionCallBack;

public interface IChangeAddressLocation {
    void requestGetCurrentLocation(Context context, String longitude, String latitude, HttpConnectionCallBack httpConnectionCallBack);
}
