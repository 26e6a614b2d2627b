/*
 * Sends the request to claim a shop coupon and sends the result back to the attached
 * ShopCouponView. onAttachView keeps the view, requestShopCoupon builds an HTTP connection around
 * a ShopCouponCb that wraps that view, and LoginCenter sends the request on its login-aware path.
 * onAttachView must run first, because the callback is built from the stored view field.
 */
package com.calrezo.eabuyer.main.presenter;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.calrezo.eabuyer.main.model.callback.ShopCouponCb;
import com.calrezo.eabuyer.main.view.interfaces.ShopCouponView;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

public class ShopCouponPresenter extends Presenter<ShopCouponView> {
    private ShopCouponView shopCouponView;

    private String shopId;
    @Override
    protected void onAttachView(ShopCouponView view) {
        super.onAttachView(view);
        this.shopCouponView=view;
    }

    public void requestShopCoupon(String shopId,String couponId) {
        HttpRequestModel requestModel = new HttpRequestModel("/newbuyer/33/coupon/receivecoupon.do");
        // The endpoint path is also used as the request tag.
        requestModel.setRequestTag("/newbuyer/33/coupon/receivecoupon.do");
        // The callback gets whatever view is stored when this runs, so before attachment it gets
        // null.
        ShopCouponCb shopCouponCb=new ShopCouponCb(shopCouponView);
        HttpConnection httpConnection = new HttpConnection(shopCouponCb, requestModel);
        Map<String, String> params = new HashMap<>();
        params.put("shopid",shopId);
        params.put("couponid",couponId);
        // The shop and coupon ids are packed with the command constant, the value 1 and the same
        // path; LoginCenter receives this model together with the connection.
        RequestModel requestModel1=new RequestModel(ConstantsShop.Command.COMMAND_SHOP_GET_COUPON, 1, "/newbuyer/33/coupon/receivecoupon.do", params);
        LoginCenter.INSTANCE.requestWithLogin(httpConnection, requestModel1);
    }

    public void requestShopHomeInfo(String shopid) {
        String latitude=LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String longitude=LocationUtils.INSTANCE.getCoordinate(getContext())[1];
    }
}
