/*
 * Sends a batch delete of cart goods through the login-aware request path and reports the outcome
 * only through the default EventBus. batchDeleteCart builds and sends the request. The inherited
 * callback hooks then post SelfBatchDeleteCartSuccessEvent when the call completes, or UpdateError
 * on a business or network error. Callers subscribe to those events rather than getting a return
 * value.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.calrezo.eabuyer.goodsdetail.model.BaseGoodsHttpConnectionCallBack;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfBatchDeleteCartSuccessEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自营购物车 批量删除
 */

public class SelfBatchDeleteCartModel extends BaseGoodsHttpConnectionCallBack {

    public void batchDeleteCart(String goodslist) {
        // The literal request code 3013 is given to both the HttpRequestModel and the RequestModel
        // below. None of the handlers in this class reads requestCode.
        HttpRequestModel httpRequestModel = new HttpRequestModel(3013);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/cart/batchdeletecart.do";
        Map<String, String> map = new HashMap<>();
        map.put("goodslist", goodslist);
        RequestModel requestModel = new RequestModel(3013, 1, url, map);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel);
    }

    @Override
    protected void onComplete(int requestCode, JSONObject jsonObject) {
        // The response body is not read, so the success event carries no payload.
        EventBus.getDefault().post(new SelfBatchDeleteCartSuccessEvent());
    }

    @Override
    protected void onBusinessError(int requestCode, HeaderModel headerModel) {
        EventBus.getDefault().post(new UpdateError());
    }

    @Override
    protected void onNetWorkError() {
        EventBus.getDefault().post(new UpdateError());
    }

}
