/*
 * Requests the SecKill goods advert list and publishes the outcome on the default EventBus.
 * Success posts a parsed TabGoodGoodsEntity; a failure posts a TabIndexEntityError. getSecKill
 * passes this object to HttpConnection as the callback, so the reply arrives in onSuccess or
 * onFailure. Because TabIndexModel posts the same TabIndexEntityError type, a subscriber to that
 * event receives failures from both models.
 */
package com.calrezo.eabuyer.main.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.entity.TabGoodGoodsEntity;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntityError;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.calrezo.eabuyer.main.Constants;

public class SecKillModel implements HttpConnectionCallBack {
    public void getSecKill() {
        HttpRequestModel requestModel = new HttpRequestModel(Constants.Command.COMMAND_SEC_KILL);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<String, String>();
        params.put("adtype", "3");
        // The request code passed here is the one onSuccess checks before parsing. The only
        // parameter sent is adtype "3".
        connection.request(Constants.Command.COMMAND_SEC_KILL, 1, "/newbuyer/33/goods/goodgoodsad.do", params);
    }

    @Override
    public void onSuccess(int requestcode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel requestModel) {
        // Header state 0 is treated as success. Any other state posts the error event and lets
        // HeaderUtils show the header's message on the current activity.
        if (headerModel.getState() == 0) {
            // With state 0 but a null body, nothing is posted, so subscribers receive neither
            // event.
            if (jsonObject != null) {
                String result = jsonObject.toString();
                if (requestcode == Constants.Command.COMMAND_SEC_KILL) {
                    // A reply that cannot be parsed yields null, which posts the error event and
                    // returns before setResult.
                    TabGoodGoodsEntity item = JsonUtils.parseJson(result, TabGoodGoodsEntity.class);
                    if (item == null) {
                        EventBus.getDefault().post(new TabIndexEntityError());
                        return;
                    }
                    // Attaches the raw reply JSON to the entity so subscribers can read the
                    // unparsed text as well.
                    item.setResult(result);
                    EventBus.getDefault().post(item);
                }
            }
        } else {
            EventBus.getDefault().post(new TabIndexEntityError());
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel requestModel) {
        // Every network failure is reported the same way as a bad header or a parse failure.
        EventBus.getDefault().post(new TabIndexEntityError());
    }
}
