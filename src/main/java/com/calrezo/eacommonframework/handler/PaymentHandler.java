/*
 * Forwards payment requests from the web page to native code by wrapping the raw JSON string, the
 * bridge callback and the presenter in a PayParamsEntity and posting it on the default EventBus.
 */
package com.calrezo.eacommonframework.handler;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;
import com.calrezo.eacommonframework.common.base.model.PayParamsEntity;

import org.greenrobot.eventbus.EventBus;

public class PaymentHandler implements BridgeHandler {

    public static final String HANDLER_NAME = "paymentHandler";
    private WebViewPresenter mWebViewPresenter;

    public PaymentHandler (WebViewPresenter webViewPresenter){
        mWebViewPresenter = webViewPresenter;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        // Any reply to the page is left to whichever subscriber receives this event.
        EventBus.getDefault().post(new PayParamsEntity(data, function,mWebViewPresenter));
    }
}
