/*
 * Holds the attached IViewShopDetailGoods and its shop model, and sends a coupon-claim request for
 * a given shop and coupon. The response goes to a CouponCb built around the view rather than to
 * this presenter. The request goes through LoginCenter.requestWithLogin instead of
 * connection.request.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.callback.CouponCb;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailGoods;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.model.RequestModel;

import java.util.HashMap;
import java.util.Map;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

/**
 * 商家商品列表的presenter
 */

public class ShopDetailGoodsPresenter extends Presenter<IViewShopDetailGoods> {

	private IViewShopDetailGoods mIViewShopDetailGoods;
	/**
	 * 进入当前页面的商家信息实体类
	 */
	private ShopHomeModel shopModel;
	private boolean isLastPage;
	private int pagenum = 1;
	private boolean isRefresh = false;
	private int chlickFlag;

	@Override
	protected void onAttachView(IViewShopDetailGoods view) {
		super.onAttachView(view);
		this.mIViewShopDetailGoods = view;
		shopModel = mIViewShopDetailGoods.getShopModel();
	}

	/**
	 * Only records the click flag and resets the page; no request is sent.
	 */
	public void requestShopGoodsFirstTime(int clickFlag){
		chlickFlag = clickFlag;
		pagenum = 1;
	}



	public void requestShopCoupon(String shopId, String couponId) {
		String requestId = "/newbuyer/33/coupon/receivecoupon.do";
		HttpRequestModel requestModel = new HttpRequestModel(requestId);
		requestModel.setRequestTag(requestId);
		// mIViewShopDetailGoods is set in onAttachView, so the view must be attached before this
		// is called for CouponCb to receive it.
		HttpConnection connection = new HttpConnection(new CouponCb(mIViewShopDetailGoods), requestModel);
		Map<String, String> params = new HashMap<>();
		params.put("shopid", shopId);
		params.put("couponid", couponId);
		// The command, the value 1, the path and the params, which the list presenters pass to
		// connection.request directly, are packed into a RequestModel for LoginCenter.
		RequestModel requestModel1 = new RequestModel(ConstantsShop.Command.COMMAND_SHOP_GET_COUPON, 1, requestId, params);
		LoginCenter.INSTANCE.requestWithLogin(connection, requestModel1);
	}

}
