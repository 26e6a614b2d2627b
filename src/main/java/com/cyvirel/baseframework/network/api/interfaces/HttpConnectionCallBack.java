package com.cyvirel.baseframework.network.api.interfaces;

import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

import org.json.JSONObject;

/**
 * Answer of an HttpConnection request: the reply's data object with its state and message, or the
 * error that stopped it. Both carry the HttpRequestModel the connection was made with.
 */
public interface HttpConnectionCallBack {
    void onSuccess(int requestCode, JSONObject data, HeaderModel headerModel, HttpRequestModel model);

    void onFailure(VolleyError error, HttpRequestModel model);
}
