/*
 * Shows the city list of one province and hands the picked city back to the calling screen. On
 * attach it reads the bundle built by ProvincePresenter.goToCity, whose "citys" entry is a
 * one-element list wrapping the real city list, and pushes that list to the view. goToSearch
 * returns the city name, city id and stored province id and closes the view.
 */
package com.calrezo.eabuyer.neighborhoodlife.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.ICityView;

import java.util.List;

public class CityPresenter extends Presenter<ICityView> {

    ICityView iCityView;
    private Bundle bundle;
    private List<AddressModel> list;
    private String provinceName;
    private String provinceId;

    public CityPresenter() {
        super();
    }
    @Override
    protected void onAttachView(ICityView view) {
        super.onAttachView(view);
        iCityView = view;
        initView();
    }

    private void initView() {
        bundle = getBundle();
        list = (List<AddressModel>) (bundle.getParcelableArrayList("citys")).get(0);
        provinceName = bundle.getString("provinceName");
        provinceId = bundle.getString("provinceId");
        iCityView.getList(list);
    }

    public void goToSearch(String city, String cityId) {
        bundle = new Bundle();
        bundle.putString("cityName", city);
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        ((Activity) getContext()).setResult(10, intent);
        iCityView.finishView();
    }
}
