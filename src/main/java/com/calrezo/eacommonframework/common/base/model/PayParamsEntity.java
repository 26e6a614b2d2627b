/*
 * Bundles a data string with the jsbridge callback and the WebView presenter that go with it; only
 * the constructor sets the three fields, and no setter can change them.
 */
package com.calrezo.eacommonframework.common.base.model;

import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.presenter.WebViewPresenter;

public class PayParamsEntity {
    private String data;
    private CallBackFunction function;
    private WebViewPresenter presenter;

    public PayParamsEntity(String data, CallBackFunction function, WebViewPresenter presenter) {
        this.data = data;
        this.function = function;
        this.presenter = presenter;
    }

    public String getData() {
        return data;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public WebViewPresenter getPresenter() {
        return presenter;
    }
}
