/*
 * Handles the "jumpCartFlag" bridge call by wrapping the "shopTabFlag" param in a
 * ShopTabFlagEntity and posting it on the default EventBus. When the flag is missing or empty, it
 * shows a failure toast instead. The page is never called back.
 */
package com.calrezo.eabuyer.shop.h5_shop.view.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.ShopTabFlagEntity;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：跳转购物车
 */

public class ShopJumpCartHandler implements BridgeHandler {
    public static final String HANDLER_NAME = "shopJumpCartHandler";
    @Override
    public void handle(String data, CallBackFunction function){
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        BridgeHandlerParserModel model = BridgeHandlerParser.convert(data);
        if (TextUtils.equals(model.getApiName(), "jumpCartFlag")) {
            JSONObject paramsObj = model.getParamsObj();
            String shopTabFlag = paramsObj.getString("shopTabFlag");
            // TextUtils.isEmpty treats both a null and a "" flag as missing, so neither reaches
            // the event bus.
            if (!TextUtils.isEmpty(shopTabFlag)){
                //跳转
                ShopTabFlagEntity result = new ShopTabFlagEntity();
                result.setShopTabFlag(shopTabFlag);
                // Subscribers get a new entity on each call.
                EventBus.getDefault().post(result);
            }else{
                MyToast.show(activity, "获取信息失败");
            }
        }
    }
}
