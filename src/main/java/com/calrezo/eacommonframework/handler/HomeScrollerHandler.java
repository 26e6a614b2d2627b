/*
 * Passes the page's scroll position to native code. A "homeScroller" call carrying params.data.x
 * and params.data.y is parsed and handed to the OnMoveChangeCallback given in the constructor.
 * Other api names are ignored, and the bridge callback is never invoked.
 */
package com.calrezo.eacommonframework.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

public class HomeScrollerHandler implements BridgeHandler {
    public static final String HANDLER_NAME = "homeScrollerHandler";
    private static final String API_NAME = "homeScroller";
    private OnMoveChangeCallback changeCallback;
    private BridgeHandlerParam bridgeHandlerParam;

    public HomeScrollerHandler(OnMoveChangeCallback changeCallback, BridgeHandlerParam bridgeHandlerParam) {
        this.changeCallback = changeCallback;
        this.bridgeHandlerParam = bridgeHandlerParam;
    }


    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        ActivityManager.INSTANCE.getCurrentActivity();
        BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
        if (null != bridgeHandlerParserModel) {
            String api = bridgeHandlerParserModel.getApiName();
            if (TextUtils.equals(api, API_NAME)) {
                JSONObject paramsObj = bridgeHandlerParserModel.getParamsObj();
                JSONObject dataJsonObject = paramsObj.getJSONObject("data");
                // x and y arrive as strings and are parsed to floats; for example "0" and "240.5"
                // give onMove(0.0f, 240.5f).
                String ycriction = dataJsonObject.getString("y");
                String xcriction = dataJsonObject.getString("x");
                try {
                    float y = Float.parseFloat(ycriction);
                    float x = Float.parseFloat(xcriction);
                    changeCallback.onMove(x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public interface OnMoveChangeCallback {
        /**
         * Receives the parsed horizontal and vertical scroll values, in that order.
         */
        void onMove(float scrollX, float scrollY);
    }
}
