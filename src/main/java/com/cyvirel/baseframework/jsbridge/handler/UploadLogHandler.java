package com.cyvirel.baseframework.jsbridge.handler;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.jsbridge.bean.JSCallbackBean;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "uploadLogHandler": a page logs an analytics event. The data is {"apiName":..,"params":
 * {"eventId":"..","attrMap":{..}}} (or the params object alone); the event goes to the click log
 * with the hosting page's id. The page gets {"state":0} or, without an eventId, {"state":-1}.
 */
public class UploadLogHandler extends DefaultHandler {
    private final Activity mActivity;

    public UploadLogHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        JSCallbackBean<Object> bean = new JSCallbackBean<>();
        try {
            JSONObject json = JSON.parseObject(data);
            JSONObject params = json != null && json.containsKey("params") ? json.getJSONObject("params") : json;
            String eventId = params != null ? params.getString("eventId") : null;
            if (eventId == null || eventId.isEmpty()) {
                bean.state = -1;
            } else {
                Map<String, String> attrs = new HashMap<>();
                JSONObject attrMap = params.getJSONObject("attrMap");
                if (attrMap != null) {
                    for (String key : attrMap.keySet()) {
                        attrs.put(key, attrMap.getString(key));
                    }
                }
                EAClickClientUtil.appClickNormalLog(mActivity, eventId, attrs);
            }
        } catch (Exception e) {
            bean.state = -1;
        }
        if (callBackFunction != null) {
            callBackFunction.onCallBack(JSON.toJSONString(bean));
        }
    }
}
