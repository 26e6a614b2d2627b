/*
 * Sends a keyword search for bound shops, asking for one page of 20 results and adding the user's
 * current search location when it is known. The request is sent through an HttpConnection that has
 * this presenter as its callback, so the reply comes back through onSuccess or onFailure.
 */
package com.calrezo.eabuyer.shop.bindshop.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.bindshop.Constants;

public class SearchBindingShopPresenter extends Presenter implements HttpConnectionCallBack {

    /**
     * Page number sent as "pagenum". It starts at 1 and nothing in this class changes it, so each
     * call asks for the first page.
     */
    private int pagenum = 1;

    /**
     * 发送查询已签约商户列表的请求
     *
     * @param searchkey 搜索关键字
     */
    public void searchBindingShop(final String searchkey) {
        HttpRequestModel httpRequestModel = new HttpRequestModel(Constants.FIND_BINDING_SHOPS);
        HttpConnection connection = new HttpConnection(this, httpRequestModel);

        Map<String, String> params = new HashMap<String, String>();

        // optype is always sent as the fixed string "2", whatever the keyword.
        params.put("keyword", searchkey);
        params.put("optype", "2");
        // Both coordinates come from the current UI search location. Each is added only when it is
        // non-empty, so a missing coordinate is left out of the request rather than sent blank.
        String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
        String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
        params.put("pagesize", String.valueOf(20));
        params.put("pagenum", String.valueOf(pagenum));
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
        }
        // The FIND_BINDING_SHOPS constant goes both into the request model and in as the first
        // argument of request, and the call is sent as HTTPS.
        connection.request(Constants.FIND_BINDING_SHOPS,
                1,
                "/newbuyer/33/shop/findbindshops.do",
                params, Constant.REQUEST_TYPE.HTTPS);
    }

    @Override
    public void onSuccess(int tag, JSONObject responds, HeaderModel headerModel, HttpRequestModel httpRequestModel) {

    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {

    }
}
