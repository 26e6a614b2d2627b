/*
 * Two-way result callback: parsed JSON with a type and index on success, a VolleyError on failure.
 */
package com.calrezo.buyer.gaminggoods.common.listener;

import com.calrezo.buyer.common.volley.VolleyError;

import org.json.JSONObject;

public interface ResultListener {

    public void onComplete(int type, int index, JSONObject obj);

    public void onError(VolleyError error);

}
