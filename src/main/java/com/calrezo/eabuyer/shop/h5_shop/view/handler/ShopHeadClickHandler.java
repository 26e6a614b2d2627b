/*
 * Handles the "headClick" bridge call by parsing the "shopData" param into a ShopModel and posting
 * it on the default EventBus for any subscriber. The page gets no reply, and any other apiName is
 * ignored.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：店铺头部点击回调
 */

public class ShopHeadClickHandler implements BridgeHandler {
    public static final String HANDLER_NAME = "shopHeadClickHandler";

    @Override
    public void handle(String data, final CallBackFunction function){
        // The returned activity is discarded.
        ActivityManager.INSTANCE.getCurrentActivity();
        BridgeHandlerParserModel model = BridgeHandlerParser.convert(data);
        if (TextUtils.equals(model.getApiName(), "headClick")) {
            JSONObject paramsObj = model.getParamsObj();
            String shopDate = paramsObj.getString("shopData");
            ShopModel shopModel = JsonUtils.parseJson(shopDate, ShopModel.class);
            // Only a non-null parse result is posted, so data that parses to null produces no
            // event.
            if (shopModel != null){
                EventBus.getDefault().post(shopModel);
            }
        }
    }
}
