/*
 * Lets the page change the refresh mode of its hosting WebFragment through the "setRefreshType"
 * bridge call. handle parses the message and, when both the fragment and the params exist, passes
 * refreshType and a toast flag to setRefreshType. No reply is sent.
 */
package com.calrezo.eacommonframework.handler;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.jsbridge.handler.DefaultHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.common.base.WebFragment;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

/**
 * 控制刷新类型
 */
public class ControlRefreshHandler extends DefaultHandler {

    public static final String HANDLER_NAME = "controlRefreshHandler";
    //    设置刷新类型
    private static final String SET_REFRESH_TYPE = "setRefreshType";

    private WebFragment mWebFragment;

    public ControlRefreshHandler(WebFragment webFragment) {
        this.mWebFragment = webFragment;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        BridgeHandlerParserModel bridgeHandlerParserModel = null;
        // Starting from an empty string keeps the switch safe when the parser returns null,
        // because "" matches no case and nothing happens.
        String apiName = "";
        JSONObject paramsObj = null;
        bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
        if (bridgeHandlerParserModel != null) {
            apiName = bridgeHandlerParserModel.getApiName();
            paramsObj = bridgeHandlerParserModel.getParamsObj();
        }
        if (apiName != null) {
            switch (apiName) {
                case SET_REFRESH_TYPE:
                    if (mWebFragment != null && paramsObj != null) {
                        // fastjson's getIntValue returns 0 for a missing key, so an absent
                        // refreshType becomes 0.
                        int refreshType = paramsObj.getIntValue("refreshType");
                        int isShowToast = paramsObj.getIntValue("isShowToast");
                        // Only the value 1 turns the toast on; 0, 2 or a missing key all give
                        // false.
                        boolean showToast = isShowToast == 1;
                        mWebFragment.setRefreshType(refreshType, showToast);
                    }
                    break;
            }
        }
    }
}
