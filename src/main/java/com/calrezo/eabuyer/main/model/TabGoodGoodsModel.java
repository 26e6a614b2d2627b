/*
 * Requests one page of good-goods listings and publishes the outcome on the default EventBus.
 * Success posts a parsed TabGoodGoodsEntity; a failure posts a TabGoodGoodsEntityError.
 * getGoodGoods passes this object to HttpConnection as the callback. The reply then comes back
 * through onSuccess or onFailure, and only a reply with header state 0, a body and a successful
 * parse produces the entity.
 */
package com.calrezo.eabuyer.main.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntity;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntityError;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.main.Constants;

/**
 * 精品好货
 */
public class TabGoodGoodsModel implements HttpConnectionCallBack {
    /**
     * With a null PageModel the request is still sent, but without pagesize or pagenum.
     */
    public void getGoodGoods(PageModel pageModel) {
        HttpRequestModel requestModel = new HttpRequestModel(Constants.Command.COMMAND_GOOD_GOODS);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<String, String>();
        if (pageModel != null) {
            // String concatenation turns the numbers into text; a page size of 10 and page number
            // 2 are sent as "10" and "2".
            params.put("pagesize", "" + pageModel.getPageSize());
            params.put("pagenum", "" + pageModel.getPageNum());
        }
        connection.request(Constants.Command.COMMAND_GOOD_GOODS, 1, "/buyer/goods/goodgoodsindex.do", params);
    }
    @Override
    public void onSuccess(int requestcode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel requestModel) {
        if (headerModel.getState() == 0) {
            // With state 0 but a null body, nothing is posted, so subscribers wait with neither
            // event.
            if (jsonObject != null) {
                String result = jsonObject.toString();
                if (requestcode == Constants.Command.COMMAND_GOOD_GOODS) {
                    TabGoodGoodsEntity item = JsonUtils.parseJson(result, TabGoodGoodsEntity.class);
                    // An unparsable reply posts the error event and returns before setResult.
                    if (item == null) {
                        EventBus.getDefault().post(new TabGoodGoodsEntityError());
                        return;
                    }
                    // Keeps the raw reply JSON on the entity alongside the parsed fields.
                    item.setResult(result);
                    EventBus.getDefault().post(item);
                }
            }
        } else {
            // Posts the error before HeaderUtils shows the header's message on the current
            // activity.
            EventBus.getDefault().post(new TabGoodGoodsEntityError());
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel requestModel) {
        // Network failures post the same error event as bad headers and parse failures.
        EventBus.getDefault().post(new TabGoodGoodsEntityError());
    }
}
