/*
 * Handles the page's back request. params.type "native" asks the host to finish through
 * OnFinishActivity, and "browser" asks the web view to go back through IBackWebView. Both
 * callbacks are read from BridgeHandlerParam in the constructor, and any other or missing type
 * does nothing.
 */
package com.calrezo.eacommonframework.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

/**
 * web回退类handler
 */
public class OnBackHandler implements BridgeHandler {
    private static final String TYPE = "type";
    private static final String NATIVE = "native";
    private static final String BROWSER = "browser";
    public static final String HANDLER_NAME = "historygoHandler";

    private OnFinishActivity onFinishActivity;

    private IBackWebView backWebViewCb;

    public OnBackHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.backWebViewCb = bridgeHandlerParam.getBackWebView();
        this.onFinishActivity = bridgeHandlerParam.getOnFinishActivity();
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
            JSONObject jsonObject = bridgeHandlerParserModel.getParamsObj();
            // Messages without params are ignored, and exceptions thrown while parsing or in the
            // callbacks are printed rather than passed on.
            if (null != jsonObject) {
                String type = jsonObject.getString(TYPE);
                if (TextUtils.equals(type, NATIVE)) {
                    // The native callback is optional and is skipped when it is absent.
                    if (null != onFinishActivity) {
                        onFinishActivity.onFinish();
                    }
                } else if (TextUtils.equals(type, BROWSER)) {
                    backWebViewCb.onBrowserHandler();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * native类型的回调函数
     */
    public interface OnFinishActivity {
        /**
         * Implemented by the host and called when the page sends type "native".
         */
        void onFinish();
    }

    /**
     * webView的回退接口回调
     */
    public interface IBackWebView {
        /**
         * Implemented by the host and called when the page sends type "browser".
         */
        void onBrowserHandler();
    }


}
