/*
 * Callback contract reporting an image upload's outcome, each call carrying the key, ResponseInfo
 * and JSON response.
 */
package com.calrezo.buyer.common.listener;

import com.calrezo.buyer.common.image.upload.http.ResponseInfo;

import org.json.JSONObject;

public interface ImageUploaderListener {

    void onUploadComplete(String key, ResponseInfo info, JSONObject response);

    void onUploadFail(String key, ResponseInfo info, JSONObject response);

}
