/*
 * Requests the home-page data for a location and publishes the outcome on the default EventBus.
 * Success posts a parsed TabIndexEntity; a failure posts a TabIndexEntityError. getIndex passes
 * this object to HttpConnection as the callback. The reply then arrives in onSuccess or onFailure,
 * and only a state-0 reply with a body that parses produces the entity.
 */
package com.calrezo.eabuyer.main.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntity;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.main.Constants;

public class TabIndexModel implements HttpConnectionCallBack {
    //请求首页数据
    public void getIndex(String longitude,String latitude) {
        // The request code given here is the one onSuccess compares before parsing.
        HttpRequestModel requestModel = new HttpRequestModel(Constants.Command.COMMAND_INDEX);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<String, String>();
        // Longitude and latitude go into the map as given, with no check or formatting.
        params.put("longitude", longitude);
        params.put("latitude",latitude);
        connection.request(Constants.Command.COMMAND_INDEX, 1, "/buyer/home/indexinfo2.do", params);
    }
    @Override
    public void onSuccess(int requestcode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel requestModel) {
        if (headerModel.getState() == 0) {
            // With state 0 but a null body, no event is posted at all.
            if (jsonObject != null) {
                String result = jsonObject.toString();
                if (requestcode == Constants.Command.COMMAND_INDEX) {
                    TabIndexEntity item = JsonUtils.parseJson(result, TabIndexEntity.class);
                    // An unparsable reply posts the error event and returns before setResult.
                    if (item == null) {
                        EventBus.getDefault().post(new TabIndexEntityError());
                        return;
                    }
                    // Attaches the raw reply JSON to the entity before it is posted.
                    item.setResult(result);
                    EventBus.getDefault().post(item);
                }
            }
        } else {
            // Posts the error, then lets HeaderUtils show the header's message on the current
            // activity.
            EventBus.getDefault().post(new TabIndexEntityError());
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel requestModel) {
        // Network failures post the same TabIndexEntityError as bad headers and parse failures.
        EventBus.getDefault().post(new TabIndexEntityError());
    }
}
