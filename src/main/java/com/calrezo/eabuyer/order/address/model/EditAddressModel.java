/*
 * Sends add, update and delete requests for a receiver address to one endpoint, and the "action"
 * parameter picks the operation: "1" updates, "2" deletes and "3" adds. Each call builds its own
 * request model and connection and reports the outcome only to the caller's callback. The object
 * keeps no state between calls.
 */
package com.calrezo.eabuyer.order.address.model;

import android.text.TextUtils;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址修改model
 * 修改地址，删除地址
 */
public class EditAddressModel {


    public final static String URL = "/buyer/user/updatereceiveraddr.do";
    /**
     * Passed as the request code on every request this class sends.
     */
    private final int CODE = 8192;

    /**
     * 删除地址
     * @param id             要删除的地址的id
     * @param connectionCallBack 请求的监听
     */
    public void deleteAddress(String id, HttpConnectionCallBack connectionCallBack) {
        HttpRequestModel requestModel = new HttpRequestModel(URL);
        HttpConnection httpConnection = new HttpConnection(connectionCallBack, requestModel);
        Map<String, String> params = new HashMap<>();
        params.put("action", "2");
        // With a null or empty id the request goes out carrying only action=2.
        if (!TextUtils.isEmpty(id))
            params.put("id", id);
        httpConnection.request(CODE, 1, URL, params);
    }


    /**
     * 修改地址
     * @param params 要修改的地址的参数
     * @param connectionCallBack 请求的监听
     */
    public void updateAddress(Map<String, String> params, HttpConnectionCallBack connectionCallBack) {
        HttpRequestModel requestModel = new HttpRequestModel(URL);
        HttpConnection httpConnection = new HttpConnection(connectionCallBack, requestModel);
        // Writes into the caller's map, so the caller sees action=1 afterwards and any "action" it
        // had set is overwritten.
        params.put("action", "1");
        httpConnection.request(CODE, 1, URL, params);
    }
    /**
     * 添加新的地址
     * @param params 新的地址参数
     * @param connectionCallBack 请求的监听
     */
    public void newAddress(Map<String, String> params, HttpConnectionCallBack connectionCallBack) {
        HttpRequestModel requestModel = new HttpRequestModel(URL);
        HttpConnection httpConnection = new HttpConnection(connectionCallBack, requestModel);
        // Like updateAddress, this mutates the caller's map; a map reused from an update call is
        // sent with "3" instead of "1".
        params.put("action", "3");
        httpConnection.request(CODE, 1, URL, params);
    }
}
