/*
 * Declares the keyword place search around a coordinate; results go to the supplied
 * HttpConnectionCallBack, not to a return value.
 */
package com.calrezo.buyer.nearby.presenter.interfaces;

import android.content.Context;

import com.calrezo.buyer.http.HttpConnectionCallBack;

public interface ISearchAddressLocation {
    void requestSearchAddressLocation(Context context, String keyWord, String longitude, String latitude, HttpConnectionCallBack httpConnectionCallBack);
}
