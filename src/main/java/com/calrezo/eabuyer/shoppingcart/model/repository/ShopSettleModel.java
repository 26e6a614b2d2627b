/*
 * Requests settlement for one store's goods and reports the outcome as EventBus events. settle
 * issues the request directly on HttpConnection with request code 1. Completion parses a
 * SelfSettleResultEntity and attaches the header message, while business errors are split by
 * state.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.calrezo.eabuyer.goodsdetail.model.BaseGoodsHttpConnectionCallBack;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.RefreshShopGoodsDetailEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商品结算model
 */
public class ShopSettleModel extends BaseGoodsHttpConnectionCallBack {

    public void settle(String storeid, String goodslist, String receiverid) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(1);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/zy/cart/settle.do";
        Map<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        map.put("goodslist", goodslist);
        map.put("receiverinfoid", receiverid);
        // This call goes through httpConnection.request directly, not through
        // LoginCenter.requestWithLogin as the other models here do.
        httpConnection.request(1, 1, url, map);
    }

    @Override
    protected void onComplete(int requestCode, JSONObject jsonObject) {
        String json = jsonObject.toString();
        SelfSettleResultEntity entity = JsonUtils.parseJson(json, SelfSettleResultEntity.class);
        // headerModel is the inherited field; its message is copied onto the entity before
        // posting.
        entity.setWrongMsg(headerModel.getMsg());
        EventBus.getDefault().post(entity);
    }

    @Override
    protected void onBusinessError(int requestCode, HeaderModel headerModel) {
        // State 3829004 posts RefreshShopGoodsDetailEvent, and 3822001 posts a newly constructed
        // SelfSettleResultEntity holding no response data. Any other state posts UpdateError, as
        // network errors also do.
        if (3829004 == headerModel.getState()) {
            EventBus.getDefault().post(new RefreshShopGoodsDetailEvent());
        } else if (3822001 == headerModel.getState()) {
            EventBus.getDefault().post(new SelfSettleResultEntity());
        } else {
            EventBus.getDefault().post(new UpdateError());
        }
    }

    @Override
    protected void onNetWorkError() {
        EventBus.getDefault().post(new UpdateError());
    }

}
