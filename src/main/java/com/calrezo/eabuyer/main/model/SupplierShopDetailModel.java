/*
 * Fetches a supplier shop's home data and a page of its tagged goods, and hands the parsed results
 * to the SupplierShopDetailPresenter given at construction. requestData and requestGoodsData each
 * start a request with this object as the callback. onSuccess tells the two replies apart by
 * request code and calls getAllData or getGoodsData. A non-zero header state shows the header
 * message as a toast. A reply that parses to null is dropped without notifying the presenter.
 */
package com.calrezo.eabuyer.main.model;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.entity.SupplierShopDetailsListEntity;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.main.presenter.SupplierShopDetailPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.main.Constants;

public class SupplierShopDetailModel implements HttpConnectionCallBack {

    /**
     * Used in onSuccess without a null check, so it must be non-null for any reply with header
     * state 0.
     */
    private SupplierShopDetailPresenter supplierShopDetailPresenter;

    public SupplierShopDetailModel(SupplierShopDetailPresenter supplierShopDetailPresenter) {
        this.supplierShopDetailPresenter = supplierShopDetailPresenter;
    }

    public void requestData(SupplierGoodsParamsModel supplierGoodsParamsModel) {
        HttpRequestModel requestModel = new HttpRequestModel(Constants.Command.SUPPLIER_SHOP_DETAIL);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<String, String>();
        // A null parameter model sends no request, so the presenter gets no callback.
        if (supplierGoodsParamsModel != null) {
            params.put("shopid",supplierGoodsParamsModel.getShopid());
            params.put("longitude",supplierGoodsParamsModel.getLongitude());
            params.put("latitude",supplierGoodsParamsModel.getLatitude());
            // Sends shopid, longitude and latitude exactly as the parameter model returns them.
            connection.request(Constants.Command.SUPPLIER_SHOP_DETAIL, 1, "/newbuyer/33/goods/suppliershophome.do", params);
        }
    }

    public void requestGoodsData(SupplierGoodsParamsModel supplierGoodsParamsModel) {
        HttpRequestModel requestModel = new HttpRequestModel(Constants.Command.SUPPLIER_SHOP_GOOS);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<String, String>();
        // Same rule as requestData: without a parameter model no goods request is made.
        if (supplierGoodsParamsModel != null) {
            params.put("shopid",supplierGoodsParamsModel.getShopid());
            params.put("tagid",supplierGoodsParamsModel.getTagid());
            params.put("order",supplierGoodsParamsModel.getOrder());
            params.put("pagesize",supplierGoodsParamsModel.getPagesize());
            // Only pagenum is converted with String.valueOf; for example, page 2 is sent as "2".
            // The other fields are put in as returned.
            params.put("pagenum",String.valueOf(supplierGoodsParamsModel.getPagenum()));
            params.put("longitude",supplierGoodsParamsModel.getLongitude());
            params.put("latitude",supplierGoodsParamsModel.getLatitude());
            params.put("appname",supplierGoodsParamsModel.getAppname());
            connection.request(Constants.Command.SUPPLIER_SHOP_GOOS, 1, "/newbuyer/33/goods/suppliershoptaggoodslist.do", params);
        }
    }

    @Override
    public void onSuccess(int requestcode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel.getState() == 0) {
            // The request code picks both the entity class and which presenter method receives it.
            if (requestcode == Constants.Command.SUPPLIER_SHOP_DETAIL) {
                String result = jsonObject.toString();
                if (!TextUtils.isEmpty(result)) {
                    // A null parse result is dropped, and the presenter hears nothing for this
                    // request.
                    SupplierShopDetailsListEntity item = JsonUtils.parseJson(result, SupplierShopDetailsListEntity.class);
                    if (item != null) {
                        supplierShopDetailPresenter.getAllData(item);
                    }
                }
            }else if (requestcode == Constants.Command.SUPPLIER_SHOP_GOOS) {
                String result = jsonObject.toString();
                if (!TextUtils.isEmpty(result)) {
                    // The goods reply is parsed into SupplierGoodsEntity and passed to
                    // getGoodsData only when parsing yields an object.
                    SupplierGoodsEntity item = JsonUtils.parseJson(result, SupplierGoodsEntity.class);
                    if (item != null) {
                        supplierShopDetailPresenter.getGoodsData(item);
                    }
                }
            }
        } else {
            // Shows the server's header message as a toast on the current activity. The presenter
            // is not told of the failure.
            String msg = headerModel.getMsg();
            MyToast.show(ActivityManager.INSTANCE.getCurrentActivity(), msg);
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {

    }
}
