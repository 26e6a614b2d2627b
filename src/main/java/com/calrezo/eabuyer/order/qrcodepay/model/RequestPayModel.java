/*
 * Requests a payment QR code for the signed-in buyer. A single shared instance sends an empty
 * parameter map through the login center and acts as its own callback. On header state 0 it posts
 * a parsed RequestEntity on the default EventBus. On any other state, or on a network failure, it
 * posts RequestErrorEvent(3), so subscribers learn the outcome only through these two event types.
 */
package com.calrezo.eabuyer.order.qrcodepay.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.RequestEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.RequestErrorEvent;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.order.qrcodepay.QRCodeContants;

/**
 * 请求支付二维码，支付费用
 */

public class RequestPayModel implements HttpConnectionCallBack{
    private static RequestPayModel mPayModel = null;

    private RequestPayModel(){}

    /**
     * Creates the instance lazily. The class lock plus a second null check keeps two threads from
     * each building one.
     */
    public static RequestPayModel getInstance(){
        if (mPayModel == null) {
            synchronized (RequestPayModel.class) {
                if (mPayModel == null) {
                    mPayModel = new RequestPayModel();
                }
            }
        }
        return mPayModel;
    }

    /**
     * Sends no parameters of its own; the map stays empty.
     */
    public void isPay(){
        HttpRequestModel httpRequestModel = new HttpRequestModel(Integer.valueOf(QRCodeContants.QRCODE_REQUEST));
        HttpConnection connection = new HttpConnection(this,httpRequestModel);
        Map<String ,String> map = new HashMap<>();
        //交给lib处理
        RequestModel requestModel = new RequestModel(QRCodeContants.QRCODE_REQUEST, 1, "/newbuyer/31/pay/paycoderequest.do", map,
                Constant.REQUEST_TYPE.HTTPS);
        //组织加密
        LoginCenter.INSTANCE.requestWithLogin(connection, requestModel);
    }

    @Override
    public void onSuccess(int i, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        //请求成功
        if(headerModel.getState() ==0 ){
            // Only state 0 counts as success, and the full response is parsed into a
            // RequestEntity.
            RequestEntity requestEntity = JsonUtils.parseJson(jsonObject.toString(), RequestEntity.class);
            EventBus.getDefault().post(requestEntity);
        }else{
            // First shows the header's message on the current activity, then posts code 3 so the
            // QR screen can leave its loading state.
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
            EventBus.getDefault().post(new RequestErrorEvent(3));
        }
    }
    //网络请求失败
    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // Network failures post the same code 3 as server errors, so subscribers treat both alike,
        // and the Volley error is then shown to the user.
        EventBus.getDefault().post(new RequestErrorEvent(3));
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity(), volleyError);
    }
}
