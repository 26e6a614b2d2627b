/*
 * Handles one page of shop search results. On success it stops the refresh indicator, passes the
 * header to HeaderUtils for display, and reads isLastPage when the header state is 0. It then
 * reports paging through mIUpdateLoadMore and converts each NearByShop in shopList to a
 * NearByShopVM for the view. A missing shopList, a non-zero state or a null header is reported
 * through onLoadDataFail. isLast and loadingParam persist between replies, so a network failure
 * reports the last-page flag from the most recent successful reply.
 */
package com.calrezo.eabuyer.shop.bindshop.callback;

import android.app.Activity;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.nearby.model.NearByShop;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.person.model.LoadingParam;
import com.calrezo.eabuyer.shop.bindshop.view.IViewEditBindingShop;
import com.calrezo.eacommonframework.common.http.HeaderUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定店铺查询
 */
public class SearchBindingShopCb implements HttpConnectionCallBack {

    /**
     * Starts as "0" and changes only when a successful reply carries isLastPage, so it holds the
     * latest value the server sent.
     */
    private String isLast = "0";  //是否最后一页
    private IViewEditBindingShop mIViewEditBindingShop;

    private LoadingParam                            loadingParam;
    private IUpdateLoadMore<LoadingParam>           mIUpdateLoadMore;
    private Activity                                activity;   //context

    public SearchBindingShopCb(IViewEditBindingShop iViewEditBindingShop, Activity activity, IUpdateLoadMore loadMore) {
        this.mIViewEditBindingShop = iViewEditBindingShop;
        this.mIUpdateLoadMore = loadMore;
        this.activity = activity;
        // A single LoadingParam instance is created here; every update mutates and resends this
        // same object.
        loadingParam = new LoadingParam(false, "0");
    }


    @Override
    public void onSuccess(int responseCode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        mIViewEditBindingShop.stopRefreshLayout();

        HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, activity);
        if (null != headerModel && headerModel.getState() == 0) {
            // When the key is absent, isLast keeps its previous value rather than resetting to
            // "0".
            if (jsonObject.has("isLastPage")) {
                isLast = jsonObject.optString("isLastPage");
            }
            if (null != mIUpdateLoadMore) {
                loadingParam.setIsLast(isLast);
                // Refresh is always reported as false, both here and in onFailure.
                loadingParam.setRefresh(false);
                mIUpdateLoadMore.onUpdate(loadingParam);
            }

            if (jsonObject.has("shopList")) {
                // The shopList value is parsed from its string form as a JSON list of NearByShop.
                List<NearByShop> nearByShopList = JsonUtils.parseJsonList(jsonObject.optString("shopList"), new TypeToken<List<NearByShop>>() {
                }.getType());
                List<NearByShopVM> models = new ArrayList<>();
                NearByShopVM model;
                // One view model per shop, kept in server order.
                for (NearByShop shop : nearByShopList) {
                    model = shop.convertNearbyShopVm();
                    models.add(model);
                }
                mIViewEditBindingShop.onLoadedData(models);
            } else {
                mIViewEditBindingShop.onLoadDataFail("获取数据失败");
            }
        } else {
            // A failed state shows the server's own message; only a null header falls back to the
            // fixed text.
            if (null != headerModel) {
                mIViewEditBindingShop.onLoadDataFail(headerModel.getMsg());
            } else {
                mIViewEditBindingShop.onLoadDataFail("获取数据失败");
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        if (null != mIUpdateLoadMore) {
            loadingParam.setIsLast(isLast);
            loadingParam.setRefresh(false);
            mIUpdateLoadMore.onUpdate(loadingParam);
        }
        // Network failures pass an empty message, unlike the fixed text used in onSuccess.
        mIViewEditBindingShop.onLoadDataFail("");
        mIViewEditBindingShop.stopRefreshLayout();
    }

    /**
     * Callback for paging state: onUpdate receives the current parameters, and getParam lets the
     * implementer supply them back.
     */
    public interface IUpdateLoadMore<K> {
        void onUpdate(K param);      //更新数据

        K getParam();   //获取数据
    }
}
