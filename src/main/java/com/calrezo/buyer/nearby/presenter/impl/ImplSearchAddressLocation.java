/*
 * Sends the keyword place-search request: tag 6005, no progress indicator, and a map holding the
 * keyword and coordinates, handed with the callback to a new HttpConnection.
 */
package com.calrezo.buyer.nearby.presenter.impl;

import android.content.Context;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.nearby.presenter.interfaces.ISearchAddressLocation;

import java.util.HashMap;
import java.util.Map;

public class ImplSearchAddressLocation implements ISearchAddressLocation {
    @Override
    public void requestSearchAddressLocation(Context context, String keyWord, String longitude, String latitude, HttpConnectionCallBack httpConnectionCallBack) {
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(6005);
        // Unlike the address lookup in ImplChangeAddressLocation, this request shows no progress
        // indicator.
        requestModel.setShowProgress(false);

        Map<String, String> map = new HashMap<String, String>();
        map.put("keyword", keyWord);
        map.put("longitude", longitude);
        map.put("latitude", latitude);

        // ResuestSearchAddressLocationCb handles the response only when its request code is 6005.
        HttpConnection mHttpConnection = new HttpConnection(httpConnectionCallBack, requestModel);
        mHttpConnection.request(context, 6005, 1, "/buyer/goods/placesearchaddr.do", map);
    }
}
