/*
 * Parses the JSON text returned by an upload into a list of UploadResult. Both handleData
 * overloads treat a state of "0" as success and parse data.uploadResultList through JsonUtils with
 * a Gson list type. The Context overload also toasts the server's msg for any other state. Both
 * return null for empty input, malformed JSON, a non-success state or a missing data object.
 */
package com.calrezo.eabuyer.common.upload;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:上传结果回调处理util<br>
 */

public class ZUploadCallback {
    /**
     * Example: {"state":"0","data":{"uploadResultList":[...]}} returns the parsed list.
     * {"state":"1","msg":"x"} shows x and returns null.
     */
    public static List<UploadResult> handleData(Context context, String data) {
        if ( ! TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null) {
                    String state = jsonObject.optString("state");
                    if ("0".equals(state)) {
                        //上传图片成功
                        Type listType = new TypeToken<List<UploadResult>>() {}.getType();
                        JSONObject json = jsonObject.optJSONObject("data");
                        if (json != null) {
                            String result = json.optString("uploadResultList");
                            return (List) JsonUtils.parseJsonList(result, listType);
                        }
                    }else {
                        MyToast.show(context,jsonObject.optString("msg"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return  null;
    }

    /**
     * Same parsing without a Context, so a non-success state is dropped silently instead of shown.
     */
    public static List<UploadResult> handleData(String data) {
        if ( ! TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null) {
                    String state = jsonObject.optString("state");
                    if ("0".equals(state)) {
                        //上传图片成功
                        Type listType = new TypeToken<List<UploadResult>>() {}.getType();
                        JSONObject json = jsonObject.optJSONObject("data");
                        if (json != null) {
                            String result = json.optString("uploadResultList");
                            return (List) JsonUtils.parseJsonList(result, listType);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return  null;
    }
}
