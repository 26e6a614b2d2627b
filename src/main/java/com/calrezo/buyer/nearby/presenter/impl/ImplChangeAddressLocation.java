/*
 * Sends the HTTP request that asks the server for the address at a longitude and latitude. The
 * request model carries tag 6004 and shows progress, the coordinates go into a parameter map, and
 * HttpConnection delivers the result to the supplied callback.
 */
package com.calrezo.buyer.nearby.presenter.impl;

import android.content.Context;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.nearby.presenter.interfaces.IChangeAddressLocation;

import java.util.HashMap;
import java.util.Map;

public class ImplChangeAddressLocation implements IChangeAddressLocation {
    @Override
    public void requestGetCurrentLocation(Context context, String longitude, String latitude, HttpConnectionCallBack httpConnectionCallBack) {
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(6004);
        requestModel.setShowProgress(true);

        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);

        // RequestGetCurrentLocationCb reads the response only when the request code is 6004.
        HttpConnection mHttpConnection = new HttpConnection(httpConnectionCallBack, requestModel);
        mHttpConnection.request(context, 6004, 1, "/buyer/goods/locationsearchaddr.do", map);
    }
}
