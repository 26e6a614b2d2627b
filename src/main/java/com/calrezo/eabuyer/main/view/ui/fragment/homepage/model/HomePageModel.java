/*
 * Sends the home-index request with the caller's coordinates and routes the reply to the callback
 * given at construction, such as HomePageDataCb. Each getIndex call builds a fresh request model
 * and connection, so no request state is shared between calls.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;
import com.calrezo.eabuyer.main.Constants;

public class HomePageModel {
    private HttpConnectionCallBack httpConnectionCallBack;

    public HomePageModel(HttpConnectionCallBack httpConnectionCallBack) {
        this.httpConnectionCallBack = httpConnectionCallBack;
    }

    public void getIndex(String longitude, String latitude) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.Command.COMMAND_INDEX);
        HttpConnection connect = new HttpConnection(httpConnectionCallBack, httpRequestModel);
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // COMMAND_INDEX is set both on the request model and here; it is the method value
        // HomePageDataCb compares before it parses anything.
        connect.request(Constants.Command.COMMAND_INDEX, 1, "/buyer/home/indexinfo2.do", params);
    }
}
