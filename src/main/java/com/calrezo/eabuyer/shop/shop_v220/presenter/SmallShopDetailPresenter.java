/*
 * Starts a small shop's detail screen by finding the shop id when the view attaches and, if there
 * is one, requesting the shop's home data. The id comes from the JSON parameter entity when it
 * parses to ShopParams, and otherwise from the bundle under SHOP_ID_KEY. requestShopHomeInfo shows
 * the progress bar and passes the response to a ShopHomeCb built on the same view, so results go
 * to that callback rather than to this presenter. forwardToSearchGoodsActivity opens the search
 * goods screen through the router.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopParams;
import com.calrezo.eabuyer.shop.shop_v220.callback.ShopHomeCb;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetail;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.common.base.CommonEventBusPresenter;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.HashMap;
import java.util.Map;

public class SmallShopDetailPresenter extends CommonEventBusPresenter<IViewShopDetail> {

    private IViewShopDetail mIViewShopDetail;
    /**
     * Stays empty when no source yields an id.
     */
    private String shopId = "";

    public static final String SHOP_ID_KEY = "shopId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onAttachView(IViewShopDetail view) {
        this.mIViewShopDetail = view;
        ShopParams shopParams = getParamEntityJsonString(ShopParams.class);
        if(shopParams != null){
            shopId = shopParams.getShopid();
        }else{
            shopId = getBundle().getString(SHOP_ID_KEY);
        }
        // TextUtils.isEmpty also treats a null id from the bundle as empty, so no request is sent
        // in that case.
        if (!TextUtils.isEmpty(shopId)) {
            requestShopHomeInfo();
        }
    }

    public void forwardToSearchGoodsActivity(Bundle bundle) {
        // Routes by the SearchGoodsActivity class name with request code 1000, passing the
        // caller's bundle as page parameters.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().requestCode(1000).alias(SearchGoodsActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void requestShopHomeInfo() {

        mIViewShopDetail.showNetProgressBar(true);
        HttpRequestModel requestModel = new HttpRequestModel("/newbuyer/33/goods/smallshophome.do");
        requestModel.setRequestTag("/newbuyer/33/goods/smallshophome.do");
        HttpConnection connection = new HttpConnection(new ShopHomeCb(mIViewShopDetail), requestModel);

        Map<String, String> params = new HashMap<>();
        params.put("shopid", shopId);


        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        // 11000 is the request code handed to the callback; the request carries only the shop id
        // and coordinates.
        connection.request(11000, 1, "/newbuyer/33/goods/smallshophome.do", params);
    }

}
