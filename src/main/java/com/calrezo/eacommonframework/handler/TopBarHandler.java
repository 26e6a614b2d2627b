/*
 * Links the native top bar and the web page in both directions. handle parses a request whose api
 * name names a bar slot and posts the work to the given Handler. There it stores any callback
 * handler name for that slot and passes the model to TopBarUiCallBack for drawing. On a tap,
 * onTopBarItemClick looks up the stored name and, if there is one, sends an empty message to that
 * web handler.
 */
package com.calrezo.eacommonframework.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.calrezo.eacommonframework.common.base.model.TopBarModel;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import org.json.JSONObject;

/**
 * Description: 原生导航的顶部栏
 */

public class TopBarHandler implements BridgeHandler {

    public static final String LEFT_CB_KEY = "left";
    public static final String CENTER_CB_KEY = "center";
    public static final String RIGHT_CB_KEY = "right";
    public static final String HANDLER_NAME = "topbarHandler";
    private WebViewPresenter mWebViewPresenter;

    private Handler handler;
    private TopBarUiCallBack topBarUiCallBack;

    /**
     * Set only in comprehensive and only when the page supplied a non-empty name, so a later call
     * without one keeps the earlier name.
     */
    private String toolLeftBarHandler;
    private String toolCenterBarHandler;
    private String toolRightBarHandler;

    public TopBarHandler(BridgeHandlerParam bridgeHandlerParam) {
        this.handler = bridgeHandlerParam.getHandler();
        this.mWebViewPresenter = bridgeHandlerParam.getWebViewPresenter();
        this.topBarUiCallBack = bridgeHandlerParam.getTopBarUiCallBack();
    }

    @Override
    public void handle(String data, final CallBackFunction callBackFunction) {
        try {
            BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
            String apiName = bridgeHandlerParserModel.getApiName();
            // The api name doubles as the slot, so a call with api name right updates the right
            // slot.
            final TopBarModel topBarModel = bridgeHandlerParserModel.convertParamsObj(TopBarModel.class);
            if (topBarModel != null) {
                topBarModel.setNativeDirection(apiName);
            }
            // The update runs on the Handler's thread rather than the bridge thread; a null model
            // posts a task that does nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (topBarModel != null) {
                        comprehensive(topBarModel);
                    }
                }
            });
        } catch (Exception e) {
            // Parse or conversion errors are printed and the call is dropped without a reply.
            e.printStackTrace();
        }
    }

    /**
     * 通知网页原生的导航栏的点击事件
     */
    public boolean onTopBarItemClick(String nativeDirection) {
        // A direction other than left, center or right leaves this null, which leads to a false
        // result.
        String handlerName = null;
        if (TextUtils.equals(nativeDirection,LEFT_CB_KEY)) {
            handlerName = toolLeftBarHandler;
        } else if (TextUtils.equals(nativeDirection,CENTER_CB_KEY)) {
            handlerName = toolCenterBarHandler;
        } else if (TextUtils.equals(nativeDirection,RIGHT_CB_KEY)) {
            handlerName = toolRightBarHandler;
        }
        // 如果有网页回调的handlerName
        boolean callHandler = true;
        if (TextUtils.isEmpty(handlerName)) {
            // 执行原生的导航栏点击逻辑
            callHandler = false;
        } else {
            // 执行网页回调的handler
            if (mWebViewPresenter != null && !TextUtils.isEmpty(handlerName)) {
                // The payload is an empty JSON object and the page's reply is ignored; with no
                // presenter nothing is sent, but the result is still true.
                mWebViewPresenter.send(new JSONObject(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                }, handlerName);
            }
        }
        // True tells the caller the page handles this click; false means the caller should run its
        // own native action.
        return callHandler;
    }

    private void comprehensive(TopBarModel topBarModel) {
        // 如果有回调的handlerName,则暂存
        if (!TextUtils.isEmpty(topBarModel.getCallhandler())) {
            if (TextUtils.equals(topBarModel.getNativeDirection(), LEFT_CB_KEY)) {
                toolLeftBarHandler = topBarModel.getCallhandler();
            } else if (TextUtils.equals(topBarModel.getNativeDirection(), CENTER_CB_KEY)) {
                toolCenterBarHandler = topBarModel.getCallhandler();
            } else if (TextUtils.equals(topBarModel.getNativeDirection(), RIGHT_CB_KEY)) {
                toolRightBarHandler = topBarModel.getCallhandler();
            }
        }
        // UI更新
        topBarUiCallBack.onTopBarUpdateUi(topBarModel);
    }

    /**
     * Implemented by the host screen to redraw the bar; comprehensive calls it on the Handler's
     * thread.
     */
    public interface TopBarUiCallBack {
        void onTopBarUpdateUi(TopBarModel topBarModel);
    }

    public interface TopBarCustomUi {
        void onTopBarUpdate(TopBarModel topBarModel);
    }
}
