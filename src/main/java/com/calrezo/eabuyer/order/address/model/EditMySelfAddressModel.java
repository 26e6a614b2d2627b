/*
 * Sends add, update and delete requests for a delivery address to its own endpoint, using the same
 * pattern as the receiver-address model. The action codes run the other way here: "1" adds, "2"
 * updates, "3" deletes. Code that switches between the two models must not reuse these values.
 */
package com.calrezo.eabuyer.order.address.model;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址修改model
 * 修改地址，删除地址
 */
public class EditMySelfAddressModel {

    public final static String URL = "/buyer/user/updatedeliveryaddr.do";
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
        // The id is sent under "addressid" without an emptiness check, so a null id is stored as a
        // null value in the HashMap.
        params.put("action", "3");
        params.put("addressid", id);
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
        // Mutates the caller's map and overwrites any "action" it already held.
        params.put("action", "2");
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
        // Same mutation as above; a map reused from an update is sent with "1".
        params.put("action", "1");
        httpConnection.request(CODE, 1, URL, params);
    }
}
