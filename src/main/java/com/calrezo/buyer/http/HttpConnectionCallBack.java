/*
 * Callback pair for one HTTP request: onSuccess gets an int code, the JSON body and the headers,
 * and onFailure gets the VolleyError. Both also get the HttpRequestModel, so one implementation
 * serving several requests can tell them apart.
 */
package com.calrezo.buyer.http;

import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.volley.VolleyError;

import org.json.JSONObject;

public interface HttpConnectionCallBack {
	/**
	 *返回成功的的数据 *
	 * @param result
	 * @param header
	 */
	public void onSuccess(int code, JSONObject result,HeaderModel header,HttpRequestModel requestModel);
	/**
     * 错误回调
     * @param error
     */
    public void onFailure(VolleyError error,HttpRequestModel requestModel);

}
