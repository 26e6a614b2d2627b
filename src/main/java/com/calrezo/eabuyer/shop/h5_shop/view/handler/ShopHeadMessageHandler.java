/*
 * Handles the "headMessage" bridge call by parsing the "headData" param into a ShopHomeModel and
 * posting it on the default EventBus. No reply is sent to the page through the callback function,
 * and any other apiName is ignored.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：店铺头部回调
 */

public class ShopHeadMessageHandler implements BridgeHandler {
    public static final String HANDLER_NAME = "shopHeadMessageHandler";

    @Override
    public void handle(String data, final CallBackFunction function){
        ActivityManager.INSTANCE.getCurrentActivity();
        BridgeHandlerParserModel model = BridgeHandlerParser.convert(data);
        String apiName = model.getApiName();
        // The params are read before the apiName check, even for calls that are then ignored.
        JSONObject paramsObj = model.getParamsObj();
        if (TextUtils.equals(apiName, "headMessage")){
            String headDate = paramsObj.getString("headData");
            ShopHomeModel shopHomeModel = JsonUtils.parseJson(headDate, ShopHomeModel.class);
            // A null parse result is dropped without an event.
            if (shopHomeModel != null){
                EventBus.getDefault().post(shopHomeModel);
            }
        }
    }
}
