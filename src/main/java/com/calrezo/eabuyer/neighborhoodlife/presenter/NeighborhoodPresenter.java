/*
 * Drives the community application screen: the user picks a location and community through the
 * search screen, then networkRequest submits them and the reply decides between a dialog and a
 * toast. goToSearch opens SearchActivity. Its result, matched in onActivityResult, fills the
 * province, city and community fields that networkRequest later sends, so a request made before
 * any result carries null values. Loading is shown before the request and hidden in both onSuccess
 * and onFailure.
 */
package com.calrezo.eabuyer.neighborhoodlife.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.interfaces.IDialogClick;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.neighborhoodlife.activity.SearchActivity;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.INeighborhoodView;
import com.calrezo.eabuyer.neighborhoodlife.network.NeighborhoodLifeNetWork;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 小区管理页面
 */
public class NeighborhoodPresenter extends Presenter<INeighborhoodView> implements HttpConnectionCallBack {
    /**
     * 用到的数据成员
     */
    private String provinceId;//省的id
    private String cityId;//市id
    private String city;//市的名字
    private String community;//小区名
    /**
     * 页面跳转
     */
    public static int REQUEST_CODE = 0x02;


    public NeighborhoodPresenter() {

    }

    INeighborhoodView iNeighborhoodView;

    @Override
    protected void onAttachView(INeighborhoodView view) {
        super.onAttachView(view);
        iNeighborhoodView = view;
    }

    /**
     * 网络请求
     */
    public void networkRequest() {
        iNeighborhoodView.showLoading();
        // Sends the fields as they were last set by onActivityResult.
        NeighborhoodLifeNetWork.getInstance().getBoundHelper(this, provinceId, cityId, community);
    }

    /**
     * 进入搜索地址页面
     */
    public void goToSearch() {
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(SearchActivity.class.getName()).requestCode(REQUEST_CODE).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        //隐藏对话框
        iNeighborhoodView.hideLoading();

        // Header UI handling runs before the null check, so it also receives a null header.
        HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, (Activity) getContext());
        if (headerModel != null) {
            // Only state 0 reads the body; any other state leaves the response to the header
            // handling above.
            if (headerModel.getState() == 0) {
                try {
                    // An "isSuccess" of "1" opens the not-yet-open dialog, and any other value
                    // shows the view's toast. A missing key throws JSONException, which is only
                    // printed.
                    if (TextUtils.equals(obj.getString("isSuccess"), "1")) {
                        showDailog();
                    } else {
                        iNeighborhoodView.showToast();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        iNeighborhoodView.hideLoading();
        VolleyErrorUtil.showError(getContext(), error);
    }

    /**
     * 处理回调，获取返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either the request code or the result code is enough, but extras must be present;
        // without them the stored fields keep their values.
        if ((requestCode == REQUEST_CODE || resultCode == 0x0b) && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            city = bundle.getString("cityName");
            cityId = bundle.getString("cityId");
            provinceId = bundle.getString("provinceId");
            // Defaults to the current community, so a result without that key keeps the earlier
            // name instead of setting it to null.
            community = bundle.getString("community", community);
            iNeighborhoodView.callBack(city, community);
            Logger.i("%s", "provinceId~~" + provinceId + "\ncityId~~" + cityId + "\ncityName~~" + city + "\ncommunity~~" + community);

        }
    }

    /**
     * 显示对话框：没有该小区
     */
    private void showDailog() {
        // The dialog's click closes the whole view, ending the flow.
        CollectUtils.showReturnGoodsDialog(getContext(), "很抱歉，您的小区暂未开通。开通后我们将第一时间邀请您加入。", new IDialogClick() {
            @Override
            public void cilck() {
                iNeighborhoodView.finishView();
            }
        });

    }
}
