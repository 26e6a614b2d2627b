/*
 * Presenter for the shop list of one coupon. The coupon id comes from the launch bundle, or else
 * from the JSON parameter entity. It loads pages of 20 shops, and ShopCouponListFunction maps each
 * raw response into a ShopCouponListVM before the list is shown. Paging lives in pageNumber, and
 * isRefresh decides whether a response replaces or extends the list.
 */
package com.calrezo.eabuyer.counpon.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.model.ShopCouponListModel;
import com.calrezo.eabuyer.counpon.model.function.ShopCouponListFunction;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponItemBean;
import com.calrezo.eabuyer.counpon.model.vm.ShopCouponListVM;
import com.calrezo.eabuyer.counpon.ui.ShopCouponActivity;
import com.calrezo.eabuyer.counpon.view.ShopCouponListView;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

/**
 * Function: 优惠券店铺列表数据处理
 */
public class ShopCouponPresenter extends BuyerCommonPresenter<ShopCouponListView> implements OnLoadListener, OnRefreshListener, OnEmptyPageClick {

	private ShopCouponListModel mShopCouponListModel;
	private ShopCouponListView mShopCouponListView;
	/**
	 * True when the next response replaces the list. onRefresh sets it and onLoadMore clears it.
	 */
	private boolean isRefresh = true;
	private boolean isLastPage;
	/**
	 * One-based page index. onRefresh resets it to 1 and onLoadMore increments it before
	 * requesting.
	 */
	private int pageNumber = 1;
	/**
	 * Stays "" only if neither source gives an id and reading them throws. An empty JSON key
	 * yields "0".
	 */
	private String couponId = "";
	
	@Override
	protected void onAttachView(ShopCouponListView view) {
		super.onAttachView(view);
		mShopCouponListView = view;
		mShopCouponListModel = new ShopCouponListModel();

		try {
			couponId = getBundle().getString(ShopCouponActivity.KEY_COUPON_ID);
			if (TextUtils.isEmpty(couponId)) {
				JSONObject jsonObject = getParamEntityJsonString(JSONObject.class);
				int cId = jsonObject.getIntValue(ShopCouponActivity.KEY_COUPON_ID);
				couponId = String.valueOf(cId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mShopCouponListView.loading(true);
		requestData();
	}

	public void requestData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pagenum", String.valueOf(pageNumber));
		// The page size is fixed at 20 here.
		params.put("pagesize", "20");
		params.put("couponid", couponId);
		mShopCouponListModel.getCouponShopList(params)
				.compose(new BuyerCommonTransformer<>(mShopCouponListView))
				.map(new ShopCouponListFunction(getContext(), new ShopCouponListVM()))
				.subscribe(new BuyerCommonSubscriber<ShopCouponListVM>(mShopCouponListView) {
					@Override
					public void onNext(@NonNull ShopCouponListVM value) {
						notifyShopListChange(value);
					}

					@Override
					public void onError(int code, String message) {
						super.onError(code, message);
						mShopCouponListView.requestComplete();
						mShopCouponListView.showErrorPage(EmptyPageType.SERVER_ERROR, ShopCouponPresenter.this);
					}
				});
	}

	private void notifyShopListChange(ShopCouponListVM value) {
		mShopCouponListView.showNormalView();
		mShopCouponListView.requestComplete();
		// Here the view model already holds the last-page flag as a boolean.
		isLastPage = value.isLastPage;
		List<ShopCouponItemBean> shopItemBeanList = value.getShopItemBeanList();
		// The coupon description is set only on refresh, even when the list is empty. Appended
		// pages skip it.
		if (isRefresh) {
			mShopCouponListView.setCouponDesc(value.couponDesc);
			if (shopItemBeanList != null && shopItemBeanList.size() > 0) {
				mShopCouponListView.setShopListData(shopItemBeanList, isRefresh);
			}else{
				mShopCouponListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
			}
		} else {
			mShopCouponListView.setShopListData(shopItemBeanList, false);
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		pageNumber = 1;
		requestData();
	}

	/**
	 * Returns true only when page pageNumber+1 was requested. On the last page it toasts, ends the
	 * loading indicator and returns false, because isRefresh was just cleared.
	 */
	@Override
	public boolean onLoadMore() {
		isRefresh = false;
		if (isLastPage) {
			MyToast.show(getContext(), R.string.toast_has_last_page);
			mShopCouponListView.requestComplete();
		} else {
			pageNumber++;
			requestData();
			return true;
		}
		return isRefresh;
	}
	
	/**
	 * Opens the store detail page through the router, passing the item's shop id as "shop_id".
	 */
	public void onClickShopPart(ShopCouponItemBean bean) {
		Bundle bundle = new Bundle();
		bundle.putString("shop_id", bean.getShopID());
		
		PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(FlagShipStoreDetailActivity.class.getName()).paramBundle(bundle).build();
		RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
	}

	@Override
	public void onClick(View view) {
		// The error or empty page retry reloads page 1.
		onRefresh();
	}
}
