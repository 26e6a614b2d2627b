/*
 * Loads a store's cart contents and publishes them as a ToHomeTabEntity on the EventBus. getList
 * sends the store id through LoginCenter under Constants.SHOP_LIST_GOODS. onComplete dispatches on
 * that same request code and reads only the toHomeTab object from the reply. Business and network
 * errors both post ShoppingCartListError.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import com.cyvirel.baseframework.common.utils.JsonUtils;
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
 * 商品服务区购物车model
 */

public class ShopShoppingCartListModel extends BaseGoodsHttpConnectionCallBack {

    public void getList(String storeid) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.SHOP_LIST_GOODS);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
        String url = "/buyer/zy/cart/listgoods.do";
        Map<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        RequestModel requestModel = new RequestModel(Constants.SHOP_LIST_GOODS, 1, url, map);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel);
    }

    @Override
    protected void onComplete(int requestCode, JSONObject jsonObject) {
        // Only Constants.SHOP_LIST_GOODS is handled; a completion with any other request code
        // posts nothing.
        switch (requestCode) {
            case Constants.SHOP_LIST_GOODS:
                // optString reads toHomeTab as text, which org.json produces by serializing the
                // nested object. An absent key yields an empty string, and that is passed to the
                // parser unchanged.
                String entitJson = jsonObject.optString("toHomeTab");
                ToHomeTabEntity entity = JsonUtils.parseJson(entitJson, ToHomeTabEntity.class);
                EventBus.getDefault().post(entity);
                break;
        }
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
