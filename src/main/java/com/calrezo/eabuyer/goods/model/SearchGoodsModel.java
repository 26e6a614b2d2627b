/*
 * Runs a keyword goods search for a location and posts either the parsed result list or an error
 * event on the default EventBus. Every search type uses one command number, so the response is
 * routed by header state alone and not by type.
 */
package com.calrezo.eabuyer.goods.model;

import android.util.Log;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.Constants;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsResultListEntity;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Function: 搜索商品
 */
public class SearchGoodsModel implements HttpConnectionCallBack {

    private int getCommand(int type){ //所有搜索类型共用同一请求号
        return Constants.Command.COMMAND_SEARCH_GOODS_BY_GOODS;
    }

    /**
     * 商品信息列表
     */
    public void getSearchGoodsResultList(String longitude,String latitude, String keyword, int type, PageModel pageModel){
        // The type argument does not change the command; it reaches the request only as the "type"
        // parameter.
        int command = getCommand(type);
        HttpRequestModel httpRequestModel = new HttpRequestModel(Integer.valueOf(command));
        HttpConnection httpConnection = new HttpConnection(this,httpRequestModel);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("keyword", keyword);
        params.put("type",  type + "");
        // Paging parameters are sent only when a PageModel is given.
        if (pageModel != null) {
            params.put("pagesize", pageModel.getPageSize() + "");
            params.put("pagenum", pageModel.getPageNum() + "");
        }

        // getCommand is called again here and gives the same command as above; this object
        // receives the response.
        httpConnection.request(getCommand(type),1,"/newbuyer/33/goods/searchshopgoods.do",params);
    }

    @Override
    public void onSuccess(int command, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // On state 0, the body is parsed into SearchGoodsResultListEntity with the raw JSON
        // attached. A null body posts nothing.
        if(headerModel.getState()==0){
            if(jsonObject!=null){
                String result = jsonObject.toString();
                if(command==Constants.Command.COMMAND_SEARCH_GOODS_BY_GOODS){//商品搜索
                    SearchGoodsResultListEntity searchGoodsResultListEntity = JsonUtils.parseJson(result, SearchGoodsResultListEntity.class);
                    searchGoodsResultListEntity.setResult(result);
                    EventBus.getDefault().post(searchGoodsResultListEntity);
                }
            }
        }else{
            // Unlike in GoodsListModel, the error event is posted before the header message is
            // shown. The event is TabIndexEntityError from the main module, not a search-specific
            // type.
            EventBus.getDefault().post(new TabIndexEntityError());
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg( headerModel.getMsg()),
                    ActivityManager.INSTANCE.getCurrentActivity());
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // Network failures are logged and post the same error event as server errors.
        Log.e("error", volleyError.toString() + "|" + volleyError.getMessage());
        // Network failures show no error UI here; only the log line and this event follow.
        EventBus.getDefault().post(new TabIndexEntityError());
    }

}
