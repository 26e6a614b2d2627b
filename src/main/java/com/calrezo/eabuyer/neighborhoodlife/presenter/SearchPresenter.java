/*
 * Runs the community search screen: it keeps the current province and city, fetches that city's
 * communities and feeds them to the cascading input as suggestions, then returns the chosen
 * community to the caller. The fields start with fixed defaults so a search can run before any
 * pick. goToProvince starts the province and city chain, and onActivityResult stores the returned
 * ids, updates the shown city and searches again. getEdittext must be called before a search reply
 * arrives, since onSuccess writes into the stored input and layout.
 */
package com.calrezo.eabuyer.neighborhoodlife.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.neighborhoodlife.activity.ProvinceActivity;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.ISearchView;
import com.calrezo.eabuyer.neighborhoodlife.model.SearchModel;
import com.calrezo.eabuyer.neighborhoodlife.network.NeighborhoodLifeNetWork;
import com.calrezo.eabuyer.neighborhoodlife.utils.CascadeEdittext;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter extends Presenter<ISearchView> implements HttpConnectionCallBack {
    /**
     * Request code shared with ProvincePresenter, which reuses it when it opens the city list.
     */
    public static int REQUESTCODE = 0x3e8;
    private String city = "深圳市";
    private String cityId = "4524157";
    private String provinceId = "4524130";

    private ISearchView iSearchView;
    private Bundle bundle;
    private CascadeEdittext edittext;
    private LinearLayout mianLayout;


    public SearchPresenter() {
        super();
    }

    @Override
    protected void onAttachView(ISearchView view) {
        super.onAttachView(view);
        iSearchView = view;
    }

    public void networkRequest() {
        NeighborhoodLifeNetWork.getInstance().getSearchHelper(this, provinceId, cityId);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Header UI handling runs for every reply before the state is checked.
        HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, (Activity) getContext());

        if (headerModel != null) {
            if (headerModel.getState() == 0) {
                // Gson type token so JsonUtils can build a typed list of SearchModel from the
                // "commuList" array.
                Type token = new TypeToken<List<SearchModel>>() {
                }.getType();
                JSONArray commuList = obj.optJSONArray("commuList");
                // A missing "commuList" gives null, and a null list leaves the input's existing
                // suggestions untouched.
                List<SearchModel> list = commuList == null ? null : (List) JsonUtils.parseJsonList(commuList.toString(), token);
                if (list != null) {
                    edittext.setFatherLinearLayout(mianLayout);
                    edittext.setMemoryData(list);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        // Failures only show the error; existing suggestions stay.
        VolleyErrorUtil.showError(getContext(), error);
    }

    /**
     * 进入省份页面
     */
    public void goToProvince() {

        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(ProvinceActivity.class.getName()).requestCode(REQUESTCODE).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    /**
     * 向上一级页面返回省/市数据
     */
    public void goBack(String community) {
        // Sends the current location plus the chosen community with result 0x0b, which
        // NeighborhoodPresenter checks for; the bundle field is replaced on each call.
        bundle = new Bundle();
        bundle.putString("cityName", city);
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("community", community);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        ((Activity) getContext()).setResult(0x0b, intent);
        iSearchView.finishView();

    }

    /**
     * 获取第二个页面返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0a equals the 10 that ProvincePresenter forwards from the city list, so the result is
        // accepted by its result code or by its request code.
        if ((resultCode == 0x0a || requestCode == REQUESTCODE) && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            city = bundle.getString("cityName");
            cityId = bundle.getString("cityId");
            provinceId = bundle.getString("provinceId");
            Logger.i("%s", "cityId~~" + cityId + "\ncityName~~" + city + "\nprovinceId~~" + provinceId);
            iSearchView.callBack(city);
            // Searches again so the suggestions match the newly chosen city.
            networkRequest();
        }
    }


    /**
     * 获取输入框
     */
    public void getEdittext(CascadeEdittext edittext, LinearLayout mianLayout) {
        this.edittext = edittext;
        this.mianLayout = mianLayout;
    }
}
