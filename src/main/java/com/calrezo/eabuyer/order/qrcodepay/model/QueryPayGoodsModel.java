/*
 * Polls the server for the payment and goods details of a pay id. A single shared instance sends
 * each request through the login center and is its own callback. It turns each response into an
 * event on the default EventBus: a parsed PayGoodsDetailsEntity when the header state is 0, or
 * RequestErrorEvent(2) on any other state or on a network failure. Results arrive only as events,
 * so a subscriber must be registered for both types, and each poll is another call to
 * queryPayGoods.
 */
package com.calrezo.eabuyer.order.qrcodepay.model;

import android.os.SystemClock;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PayGoodsDetailsEntity;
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
 * 轮询查询商品详情
 */

public class QueryPayGoodsModel implements HttpConnectionCallBack{

    private static QueryPayGoodsModel mGoodsModel = null;

    private QueryPayGoodsModel(){}

    /**
     * Creates the single instance on first use. The method is synchronized on the class, so only
     * one thread runs the null check at a time.
     */
    public static synchronized QueryPayGoodsModel getInstance(){
        if (mGoodsModel == null){
            synchronized (QueryPayGoodsModel.class) {
                if (mGoodsModel == null){
                    mGoodsModel = new QueryPayGoodsModel();
                }
            }
        }
        return mGoodsModel;
    }

    /**
     * 轮询请求接口
     */
    public void queryPayGoods(String payid,String paychannel){
        // Blocks the calling thread for one second before every request, which paces repeated
        // polls. On the main thread this would freeze the UI for that second.
        SystemClock.sleep(1000);
        // The same constant serves as the id of both the HttpRequestModel and the RequestModel
        // below.
        HttpRequestModel httpRequestModel = new HttpRequestModel(Integer.valueOf(QRCodeContants.QRCODE_PAY_GOODS));
        HttpConnection connection = new HttpConnection(this,httpRequestModel);
        Map<String ,String> map = new HashMap<>();
        map.put("payid",payid);//传输的数据
        map.put("paychannel",paychannel);
        map.put("version","1");

        //交给lib处理
        RequestModel requestModel = new RequestModel(QRCodeContants.QRCODE_PAY_GOODS, 1, "/newbuyer/31/pay/pollpayinfo.do", map,
                Constant.REQUEST_TYPE.HTTPS);
        //组织加密
        LoginCenter.INSTANCE.requestWithLogin(connection, requestModel);
    }

    @Override
    public void onSuccess(int i, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        //请求成功
        if(headerModel.getState() ==0 ){
            // State 0 is the only success case; the whole response object is parsed into the
            // entity.
            PayGoodsDetailsEntity payGoodsEntity = JsonUtils.parseJson(jsonObject.toString(), PayGoodsDetailsEntity.class);
            EventBus.getDefault().post(payGoodsEntity);
        }else{
            // Shows the header's error message on the current activity, then posts code 2 so the
            // polling screen can stop or retry.
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
            EventBus.getDefault().post(new RequestErrorEvent(2));
        }
    }
    //网络请求失败
    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // Code 2 marks failures from this poller, while the QR-code request uses 3.
        EventBus.getDefault().post(new RequestErrorEvent(2));
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity(), volleyError);
    }
}
