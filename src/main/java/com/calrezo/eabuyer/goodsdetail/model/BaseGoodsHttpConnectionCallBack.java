/*
 * Routes one HTTP reply into three outcomes. A reply whose header state is 0 goes to onComplete
 * with its JSON body. A reply with any other state first shows the header's message on the current
 * activity and then calls onBusinessError. A transport failure shows the Volley error and then
 * calls onNetWorkError. Subclasses supply only those three hooks, and they can read the last
 * header through the stored field.
 */
package com.calrezo.eabuyer.goodsdetail.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshEvent;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class BaseGoodsHttpConnectionCallBack implements HttpConnectionCallBack {

    /**
     * Set at the start of every successful reply, before either hook runs, so a hook can read the
     * header that triggered it. It stays null while only failures have arrived.
     */
    protected HeaderModel headerModel;

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        this.headerModel = headerModel;

        // Only state 0 counts as success. For example, state 1 skips onComplete, shows an error
        // built from the header's msg, and passes the same header to onBusinessError.
        if (headerModel.getState() == 0) {
            onComplete(requestCode, obj);
        } else {
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), ActivityManager.INSTANCE.getCurrentActivity());
            onBusinessError(requestCode, headerModel);
        }
    }

    @Subscribe
    public void onEvent(ScRefreshEvent scRefreshEvent) {

    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // The error is shown before onNetWorkError runs, so subclasses only need to restore their
        // own state, not report the error again.
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity(), error);

        onNetWorkError();
    }

    protected abstract void onNetWorkError();

    protected abstract void onComplete(int requestCode, JSONObject obj);

    protected abstract void onBusinessError(int requestCode, HeaderModel headerModel);

}
