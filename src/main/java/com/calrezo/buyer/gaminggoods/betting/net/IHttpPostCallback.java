/*
 * Receives the outcome of HttpPost.doPayPost on its Handler's thread: either parsed data with the
 * header, or a bare failure.
 */
package com.calrezo.buyer.gaminggoods.betting.net;

import com.calrezo.buyer.common.model.HeaderModel;

import org.json.JSONObject;

public interface IHttpPostCallback {

    void onSuccess(JSONObject jsonObject, HeaderModel headerModel);

    void onFailure();
}
