/*
 * A single shared instance listens on the default EventBus. A PayParamsEntity event is parsed and
 * opens one of the payment dialogs on the current Activity. A later Callback event turns its state
 * into a JSON reply and sends it through that entity's presenter to the named handler. The last
 * payment event's entity and parsed parameters are kept in fields, so a Callback needs an earlier
 * payment event. onCreate must register the instance before events arrive, and onDestory
 * unregisters it.
 */
package com.calrezo.eabuyer.order.pay.view;

import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eabuyer.enterpriselife.confirmorder.model.entity.PaymentBean;
import com.calrezo.eabuyer.enterpriselife.confirmorder.view.widget.PaymentDaysDialog;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eacommonframework.common.base.model.PayHandlerParamsModel;
import com.calrezo.eacommonframework.common.base.model.PayParamsEntity;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebPayCenter {
    private static WebPayCenter webPayCenter;
    private PayParamsEntity payParamsEntity;
    private PayHandlerParamsModel payHandlerParamsModel;

    /**
     * The instance is created lazily; the lock is taken only while no instance exists.
     */
    public static WebPayCenter getInstance() {
        if (webPayCenter == null) {
            synchronized (WebPayCenter.class) {
                if (webPayCenter == null) {
                    webPayCenter = new WebPayCenter();
                }
            }
        }
        return webPayCenter;
    }

    public void onCreate() {
        // This registers the shared instance, which is the same object when the caller got it from
        // getInstance.
        EventBus.getDefault().register(webPayCenter);
    }

    /**
     * Delivered on the main thread, because the handler builds and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayParamsEntity payParamsEntity) {
        if(payParamsEntity != null) {
            this.payParamsEntity = payParamsEntity;
            try {
                // The data field must be a JSON object with apiName and params. The same params
                // text is parsed into both models, and any parse error stops the handling and is
                // printed.
                JSONObject obj = new JSONObject(payParamsEntity.getData());
                String apiName = obj.getString("apiName");
                payHandlerParamsModel = JsonUtils.parseJson(obj.getString("params"), PayHandlerParamsModel.class);
                PayInfoModel model = JsonUtils.parseJson(obj.getString("params"), PayInfoModel.class);
                // An apiName not listed here opens nothing.
                switch (apiName) {    //根据不同的handler 前往不同的dialog
                    case "balance":  //余额
                        PayDialog payDialog = new PayDialog(ActivityManager.INSTANCE.getCurrentActivity(), PayDialog.WITH_BALANCE, PayDialog.HANDLE_NONE, model, false);
                        // The cross-border reason is set before show, so findViews applies it when
                        // the dialog is created.
                        if (TextUtils.equals("1", model.getCrossFlag())) {
                            payDialog.setCanNotUseXLPayReason("由于订单包含跨境商品，故不可用");
                        }
                        payDialog.show();
                        break;
                    case "external":  //外部的支付普通订单
                        if (model == null) {
                            model = new PayInfoModel();
                        }
                        model.setTradeNo(model.getTradeNo());
                        // Uses the chargeType constructor. The start time is taken now, so the
                        // remaining-time check in PayDialog counts from this event.
                        new PayDialog(ActivityManager.INSTANCE.getCurrentActivity(), model, payHandlerParamsModel.getType(), payHandlerParamsModel.getRemaintime(), System.currentTimeMillis()).show();
                        break;
                    case "account":    //账期支付
                        // Builds a single-option list for the account-period dialog, with the
                        // trade number and channel taken from the parsed params.
                        PaymentBean paymentBean = new PaymentBean();
                        paymentBean.tradeno = model.getTradeNo();
                        paymentBean.orderSnMulty = payHandlerParamsModel.getOrderSnMulty();
                        paymentBean.payChannel = payHandlerParamsModel.getPayChannel();
                        ArrayList<String> days = new ArrayList<>();
                        days.add("账期支付");
                        PaymentDaysDialog paymentDaysDialog =
                                new PaymentDaysDialog(ActivityManager.INSTANCE.getCurrentActivity(), days, paymentBean, payParamsEntity.getPresenter(), payHandlerParamsModel.getCallhandler());
                        paymentDaysDialog.show();
                        break;
                    case "nobalance":  //不使用余额
                        new PayDialog(ActivityManager.INSTANCE.getCurrentActivity(), PayDialog.NORMAL_PAY, PayDialog.HANDLE_NONE, model, false).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onEvent(Callback callback) {
        if(callback != null) {
            try {
                // The reply has the Callback state, msg "ok" and data.callbackstr, and is sent to
                // the callhandler from the last payment event.
                com.alibaba.fastjson.JSONObject json = BridgeHandlerParser.parseParam(getJson(callback.state, payHandlerParamsModel.getCallbackstr()));
                Log.e(getClass().getName() + "-----", json.toJSONString());
                payParamsEntity.getPresenter().send(json, null, payHandlerParamsModel.getCallhandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDestory() {
        EventBus.getDefault().unregister(webPayCenter);
    }

    /**
     * Builds the bridge reply object; if building it throws, null is returned.
     */
    private com.alibaba.fastjson.JSONObject getJson(int state, String callBackHandler) {
        com.alibaba.fastjson.JSONObject payEntity = null;
        try {
            payEntity = new com.alibaba.fastjson.JSONObject();
            payEntity.put("state", state);
            payEntity.put("msg", "ok");
            com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
            dataJson.put("callbackstr", callBackHandler);
            payEntity.put("data", dataJson);
        } catch (Exception e) {
            payEntity = null;
        }
        return payEntity;
    }

    public static class Callback {
        /**
         * The default 1 is always overwritten by the only constructor.
         */
        public int state = 1;

        public Callback(int state) {
            this.state = state;
        }
    }
}
