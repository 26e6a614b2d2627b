/*
 * Middle step of the location picker: opens the city list for a chosen province and passes its
 * result straight up to the screen that opened this one. goToCity wraps the city list in a
 * one-element ArrayList, which CityPresenter unwraps with get(0), and starts CityActivity with
 * SearchPresenter.REQUESTCODE. onActivityResult then copies the returned extras into a new intent
 * with result 10 and closes the view. As a result, the city, city id and province id reach
 * SearchPresenter unchanged.
 */
package com.calrezo.eabuyer.neighborhoodlife.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.neighborhoodlife.activity.CityActivity;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.IProvinceView;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProvincePresenter extends Presenter<IProvinceView> {

    IProvinceView iProvinceView;
    private List<AddressModel> list;

    public ProvincePresenter() {
        super();
    }

    @Override
    protected void onAttachView(IProvinceView view) {
        super.onAttachView(view);
        iProvinceView = view;
    }

    /**
     * 第二条跳转
     */
    public void goToCity(List<AddressModel> citys, String provinceName, String provinceId) {

        Bundle bundle = new Bundle();
        // A raw list lets the whole city list sit in one entry; the key "citys" must match the one
        // CityPresenter reads.
        ArrayList arrayList = new ArrayList();
        arrayList.add(citys);

        bundle.putParcelableArrayList("citys", arrayList);
        bundle.putString("provinceName", provinceName);
        bundle.putString("provinceId", provinceId);

        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(CityActivity.class.getName()).requestCode(SearchPresenter.REQUESTCODE)
                .paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0a equals the 10 that CityPresenter sets; either match is enough as long as extras
        // exist.
        if ((resultCode == 0x0a || requestCode == SearchPresenter.REQUESTCODE) && data != null && data.getExtras() != null) {
            Intent intent = new Intent();
            Bundle bundle = data.getExtras();
            intent.putExtras(bundle);
            ((Activity) getContext()).setResult(10, intent);
            iProvinceView.finishView();
        }
    }
}
