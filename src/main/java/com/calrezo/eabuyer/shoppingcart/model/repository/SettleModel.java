/*
 * Sends a settlement request with goods list, receiver, settlement type and amount, and handles
 * the raw reply itself instead of through a base callback class. onSuccess checks the header
 * state. For 0, the JSON body is parsed into a SettleResultEntity and posted; other states map to
 * inventory, real-name, missing-address or generic error events. The real-name and remaining-state
 * branches also show the header message on the current activity. onFailure covers transport
 * errors. Every result reaches callers only as an EventBus post.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.goodsdetail.model.event.NoInventoryEvent;
import com.calrezo.eabuyer.goodsdetail.model.event.NoRealNameEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.NoReceiverAddressError;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.login.Constants;
import com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter;

/**
 * 自营购物车 结算model
 */
public class SettleModel implements HttpConnectionCallBack {

    /**
     * type goes out as settletype and totalMonet as amount. All four values are sent as the
     * strings passed in, so any formatting is up to the caller.
     */
    public void settle(String goodses, String type, String receiverId, String totalMonet) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.SETTLE);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/cart/settle.do";
        Map<String, String> map = new HashMap<>();
        map.put("goodslist", goodses);
        map.put("receiverinfoid", receiverId);
        map.put("settletype", type);
        map.put("amount", totalMonet);
        RequestModel requestModel = new RequestModel(Constants.SETTLE, 1, url, map);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Because this class implements HttpConnectionCallBack directly, every HTTP-level success
        // arrives here, including server-reported errors. The header state alone decides the
        // branch.
        int state = headerModel.getState();
        if (state == 0) {
            String json = jsonObject.toString();
            SettleResultEntity entity = JsonUtils.parseJson(json, SettleResultEntity.class);
            EventBus.getDefault().post(entity);
        } else if (state == SelfGoodsDetailPresenter.NO_INVENTORY_ERROR) {
            EventBus.getDefault().post(new NoInventoryEvent());
        } else if (state == 3829010 || state == 3829011 || state == 3829012) {
            EventBus.getDefault().post(new NoRealNameEvent(state));
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
        } else {
            // Remaining states show the header message first. Then 3822001 posts
            // NoReceiverAddressError, and any other state, for example 5000, posts UpdateError.
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
            if (headerModel.getState() == 3822001) {
                EventBus.getDefault().post(new NoReceiverAddressError());
            } else {
                EventBus.getDefault().post(new UpdateError());
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // UpdateError is posted first, then the Volley error is shown on the current activity.
        EventBus.getDefault().post(new UpdateError());
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity(), volleyError);
    }
}
