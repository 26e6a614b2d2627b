/*
 * Changes the quantity of one goods spec in a store's cart and broadcasts the refreshed store
 * list. updateCart sends the goods, store, spec, quantity and action through LoginCenter. On
 * completion, the reply is parsed as a ToHomeTabEntity, its store list is posted on the EventBus,
 * and a toast is shown. Business and network errors both post ShoppingCartListError.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.calrezo.eabuyer.goodsdetail.model.BaseGoodsHttpConnectionCallBack;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ShoppingCartListError;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.login.Constants;

/**
 * 添加至购物车 model
 */

public class ShopSCUpdateModel extends BaseGoodsHttpConnectionCallBack {

    public void updateCart(String goodsid, String storeid, String specid, String qty, String isIncrease) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.SHOP_UPDATE_CART);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/zy/cart/updatecart.do";
        Map<String, String> map = new HashMap<>();
        map.put("goodsid", goodsid);
        map.put("storeid", storeid);
        map.put("specid", specid);
        // The quantity goes out under the key amount and the isIncrease flag under action. Both
        // are passed through unchanged as strings.
        map.put("amount", qty);
        map.put("action", isIncrease);
        RequestModel requestModel = new RequestModel(Constants.SHOP_UPDATE_CART, 1, url, map);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel);
    }

    @Override
    protected void onComplete(int requestCode, JSONObject jsonObject) {
        String json = jsonObject.toString();
        ToHomeTabEntity entity = JsonUtils.parseJson(json, ToHomeTabEntity.class);
        // The store list itself is posted, not the entity, so subscribers must register for the
        // list's type to receive it. The toast that follows is shown on whatever activity is
        // current.
        EventBus.getDefault().post(entity.getStoreList());
        MyToast.show(ActivityManager.INSTANCE.getCurrentActivity(), "成功");
    }

    @Override
    protected void onBusinessError(int requestCode, HeaderModel headerModel) {
        EventBus.getDefault().post(new ShoppingCartListError());
    }

    @Override
    protected void onNetWorkError() {
        EventBus.getDefault().post(new ShoppingCartListError());
    }
}
