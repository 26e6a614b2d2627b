/*
 * Handles the server's reply to a bind or unbind shop request. Both onSuccess and onFailure post
 * TabPersonRefreshViewModel on the default EventBus. On success, the header message is shown as a
 * toast, and two list positions are read from the request tag. Only a header state of 0 marks the
 * cached home entity as bound, posts BoundShopExitEvent and reports the positions to the view.
 */
package com.calrezo.eabuyer.shop.bindshop.callback;

import android.app.Activity;

import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;
import com.calrezo.eabuyer.shop.bindshop.model.BoundShopExitEvent;
import com.calrezo.eabuyer.shop.bindshop.view.IViewEditBindingShop;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 绑定或解绑定回调
 */
public class BindingShopCb implements HttpConnectionCallBack {

    private Activity                activity;   //context
    private IViewEditBindingShop mIViewEditBindingShop;

    public BindingShopCb(Activity activity, IViewEditBindingShop iViewEditBindingShop) {
        this.activity = activity;
        this.mIViewEditBindingShop = iViewEditBindingShop;
    }


    @Override
    public void onSuccess(int responseCode, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new TabPersonRefreshViewModel());


        if (null != headerModel) {
            mIViewEditBindingShop.showToast(headerModel.getMsg());
        }

        //请求的tag中带有 [position, boundPosition]
        int position = -1, boundPosition = -1;
        if (null != httpRequestModel) {
            // The tag must be an int[] with at least two entries, in the order position,
            // boundPosition.
            int[] ints = (int[]) httpRequestModel.getTag();
            position = ints[0];
            boundPosition = ints[1];
        }

        // State 0 counts as success; any other state only shows the header message toasted above.
        if (null != headerModel && headerModel.getState() == 0) {
            // Sets the cached isBindStore flag to "1" on every successful reply, whether the
            // request was a bind or an unbind.
            PersonCenterCache.getInstance().getMyHomeEntity().setIsBindStore("1");
            eventBus.post(new BoundShopExitEvent());
            mIViewEditBindingShop.onBindSuccess(position, boundPosition);
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        EventBus.getDefault().post(new TabPersonRefreshViewModel());
        // Unlike onSuccess, this path checks the view for null before showing the failure toast.
        if (null != mIViewEditBindingShop) {
            mIViewEditBindingShop.showToast("操作失败");
        }
    }
}
