/*
 * Asks the server to settle the selected cart goods for a receiver address and turns each outcome
 * into an EventBus event. settle sends goodslist and receiverinfoid through LoginCenter. The
 * overridden hooks handle the reply: a completed call is parsed into a SettleResultEntity,
 * business errors are sorted by header state, and network errors become UpdateError. Subscribers
 * must listen for SettleResultEntity, NoReceiverAddressError, NoRealNameEvent and UpdateError to
 * see every result.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.calrezo.eabuyer.goodsdetail.model.BaseGoodsHttpConnectionCallBack;
import com.calrezo.eabuyer.goodsdetail.model.event.NoRealNameEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.NoReceiverAddressError;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.login.Constants;

/**
 * 自营购物车 结算model
 */
public class SelfSettleModel extends BaseGoodsHttpConnectionCallBack {

    public void settle(String goodses, String receiverid) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.SETTLE);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/cart/settle.do";
        Map<String, String> map = new HashMap<>();
        map.put("goodslist", goodses);
        map.put("receiverinfoid", receiverid);
        // Constants.SETTLE is used as the request code in both request objects, the same value set
        // on the HttpRequestModel above.
        RequestModel requestModel = new RequestModel(Constants.SETTLE, 1, url, map);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel);
    }

    @Override
    protected void onComplete(int requestCode, JSONObject jsonObject) {
        String json = jsonObject.toString();
        SettleResultEntity entity = JsonUtils.parseJson(json, SettleResultEntity.class);
        // headerModel here is the inherited field, not a parameter. Its message is copied onto the
        // parsed entity so subscribers get it together with the settlement result.
        entity.setWrongMsg(headerModel.getMsg());
        EventBus.getDefault().post(entity);
    }

    @Override
    protected void onBusinessError(int requestCode, HeaderModel headerModel) {
        int state = headerModel.getState();
        // State 3822001 maps to NoReceiverAddressError. The three states 3829010 to 3829012 map to
        // NoRealNameEvent, which carries the state; for example, 3829011 posts
        // NoRealNameEvent(3829011). Any other state falls through to UpdateError.
        if (3822001 == state) {
            EventBus.getDefault().post(new NoReceiverAddressError());
        } else if (state == 3829010 || state == 3829011 || state == 3829012) {
            EventBus.getDefault().post(new NoRealNameEvent(state));
        } else {
            EventBus.getDefault().post(new UpdateError());
        }
    }

    @Override
    protected void onNetWorkError() {
        EventBus.getDefault().post(new UpdateError());
    }

}
