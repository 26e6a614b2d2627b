/*
 * Lets the page open the phone dialer or an SMS draft. handle reads apiName and params from the
 * JSON request, starts the matching system activity and replies at once with an empty
 * JSCallbackBean. A missing or unknown apiName gets no reply.
 */
package com.cyvirel.baseframework.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.jsbridge.bean.JSCallbackBean;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;

/**
 * 类描述  拨打电话、发送短信
 */
public class SystemComponentHandler extends DefaultHandler {

    private static final String CALL = "call";

    private static final String MESSAGE = "message";

    private Activity mActivity;

    public SystemComponentHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        JSONObject jsonObject = JSON.parseObject(data);
        String apiName = jsonObject.getString("apiName");
        JSONObject paramsObj = jsonObject.getJSONObject("params");
        if (apiName != null) {
            switch (apiName) {
                case CALL:
                    call(paramsObj, callBackFunction);
                    break;
                case MESSAGE:
                    message(paramsObj, callBackFunction);
                    break;
            }
        }
    }

    /**
     * 拨打电话
     */
    private void call(JSONObject paramsObj, CallBackFunction callBackFunction) {
        String telephone = paramsObj.getString("telephone");
        // ACTION_DIAL only fills in the number for the user, so the reply says nothing about
        // whether a call was made; a null telephone gives the uri tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + telephone));
        // NEW_TASK starts the dialer in its own task rather than on this activity's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
        JSCallbackBean callbackBean = new JSCallbackBean<>();
        callBackFunction.onCallBack(JSON.toJSONString(callbackBean));
    }

    /**
     * 发送短信
     */
    private void message(JSONObject paramsObj, CallBackFunction callBackFunction) {
        String telephone = paramsObj.getString("telephone");
        String message = paramsObj.getString("content");
        // smsto with the sms_body extra opens a messaging app with the recipient and text filled
        // in; sending is left to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telephone));
        intent.putExtra("sms_body", message);
        mActivity.startActivity(intent);
        JSCallbackBean callbackBean = new JSCallbackBean<>();
        callBackFunction.onCallBack(JSON.toJSONString(callbackBean));
    }
}
