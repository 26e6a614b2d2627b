/*
 * Turns an upload response JSON string into a list of UploadFileSchema. The response counts as
 * successful only when its "state" field is "0"; the list is then parsed from the
 * "uploadResultList" string inside the "data" object. Both overloads return null for empty input,
 * malformed JSON, a failed state or a missing "data" object. The Context overload also shows the
 * server's "msg" as a toast when the state fails.
 */
package com.calrezo.eabuyer.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZUploadCallback {

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private ZUploadCallback(){}
    public static List<UploadFileSchema> handleData(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null) {
                // optString returns an empty string when "state" is absent, so a missing state is
                // treated as a failure.
                if ("0".equals(jsonObject.optString("state"))) {
                    // The anonymous TypeToken subclass keeps the generic List<UploadFileSchema>
                    // type, which erasure would otherwise lose, so JsonUtils knows the element
                    // type.
                    Type type = new TypeToken<List<UploadFileSchema>>() {
                    }.getType();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null) {
                        return JsonUtils.parseJsonList(jsonObject1.optString("uploadResultList"), type);
                    }
                } else {
                    MyToast.show(context, jsonObject.optString("msg"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the response the same way as the Context overload, but shows no toast when the state
     * fails.
     */
    public static List<UploadFileSchema> handleData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject != null) {
                if ("0".equals(jsonObject.optString("state"))) {
                    Type type = new TypeToken<List<UploadFileSchema>>() {
                    }.getType();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    if (jsonObject1 != null) {
                        return JsonUtils.parseJsonList(jsonObject1.optString("uploadResultList"), type);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
