/*
 * Loads goods for a search inside a shop, page by page from the shoptaggoodslist endpoint, with
 * the device coordinates, and hands parsed GoodsBasic lists to the attached IViewSearchSelfGoods.
 * A first load starts on attach if setCanLoadDataFirst(true) was called beforehand, or through
 * requestShopGoodsFirstTime. onLoadMore fetches the later pages. isRefresh marks a pending
 * request, and pagenum tracks the page and is stepped back on failure. networkCount numbers each
 * successful delivery.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewSearchSelfGoods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

/**
 * 商家内的商品搜索列表
 */

public class SearchShopGoodsPresenter extends Presenter<IViewSearchSelfGoods> implements OnLoadListener,HttpConnectionCallBack {
	private IViewSearchSelfGoods mIViewSearchSelfGoods;
	/**
	 * 进入当前页面的商家信息实体类
	 */
	private ShopHomeModel shopModel;
	private boolean isLastPage;
	private int pagenum = 1;
	private boolean isRefresh = false;
	/**
	 * Read only in onAttachView, so it must be set before the view attaches to trigger the first
	 * load.
	 */
	private boolean canLoadDataFirst;

	private int networkCount = 0;

	@Override
	protected void onAttachView(IViewSearchSelfGoods view) {
		super.onAttachView(view);
		this.mIViewSearchSelfGoods = view;
		shopModel = mIViewSearchSelfGoods.getShopModel();
		// The view and shop model are assigned first because requestShopGoods reads both.
		if (canLoadDataFirst) {
			requestShopGoods();
		}
	}

	public void requestShopGoodsFirstTime(int clickFlag){
		// The view receives the clickFlag before the page-1 request goes out.
		mIViewSearchSelfGoods.updataFlag(clickFlag);
		pagenum = 1;
		requestShopGoods();
	}


	public void requestShopGoods() {
		// Before a view is attached nothing is sent, the progress bar is not shown, and isRefresh
		// stays false.
		if (mIViewSearchSelfGoods != null) {
			mIViewSearchSelfGoods.showNetProgressBar(true);
		}else {
			return;
		}
		// Cleared in onSuccess and onFailure; while set, onLoadMore will not request another page.
		isRefresh = true;
		String requestId = "/newbuyer/33/goods/shoptaggoodslist.do";
		HttpRequestModel requestModel = new HttpRequestModel(requestId);
		requestModel.setRequestTag(requestId);
		HttpConnection connection = new HttpConnection(this, requestModel);
		Map<String, String> params = new HashMap<>();
		if (shopModel != null) {
			params.put("shopid", shopModel.getShopModel().getShopId());
		}
		if (!TextUtils.isEmpty(mIViewSearchSelfGoods.getTagID())) {
			params.put("tagid", mIViewSearchSelfGoods.getTagID());
		}
		if(!TextUtils.isEmpty(mIViewSearchSelfGoods.getKeyWord())){
			params.put("keyword", mIViewSearchSelfGoods.getKeyWord());
		}
		if (!TextUtils.isEmpty(mIViewSearchSelfGoods.orderParams())) {
			params.put("order", mIViewSearchSelfGoods.orderParams());
		}
		Log.e("77 shopgoods", params.toString() + "");
		// Like pagesize and pagenum below, these are added after the log line and so are absent
		// from it.
		params.put("type", "1");
		params.put("isrecommend", "3");

		// 获取经度
		String longitude_BD = LocationUtils.INSTANCE.getCoordinate(getContext())[0];

		// 获取纬度
		String latitude_BD = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
		params.put("longitude", longitude_BD);
		params.put("latitude", latitude_BD);

		params.put("pagesize", "20");
		params.put("pagenum", pagenum + "");
		connection.request(ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST,1, requestId, params);
	}


	@Override
	public boolean onLoadMore() {
		// On the last page the refresh layout is stopped and the load-complete toast is shown
		// whether or not a request is pending. isRefresh is cleared only in the pending case, and
		// both paths return false.
		if (isLastPage) {
			if (isRefresh) {
				mIViewSearchSelfGoods.stopRefreshLayout();
				mIViewSearchSelfGoods.showToast(getContext().getString(R.string.load_complete));
				isRefresh = false;
				return false;
			} else {
				mIViewSearchSelfGoods.stopRefreshLayout();
				mIViewSearchSelfGoods.showToast(getContext().getString(R.string.load_complete));
			}
		} else {
			// While a request is pending and more pages exist, nothing happens and false is
			// returned, and the refresh layout is not stopped.
			if (!isRefresh) {
				pagenum++;
				requestShopGoods();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onSuccess(int reqCode, JSONObject resultJsonObj, HeaderModel header, HttpRequestModel requestModel) {
		isRefresh = false;
		boolean isAppend = false;
		// Page 1 replaces the view's list; later pages are appended.
		if (pagenum != 1) {
			isAppend = true;
		}
		try {
			switch (reqCode) {
				case ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST:
					if (header == null || header.getState() != 0) {
						mIViewSearchSelfGoods.onLoadedGoodsListFail(header == null ? "获取数据失败" : header.getMsg());
						return;
					}
					Type resultType = new TypeToken<List<GoodsBasic>>() {
					}.getType();
					// A missing isLastPage or flag key throws, and the catch leads to the failure
					// callback with the header message.
					isLastPage = TextUtils.equals(resultJsonObj.getString("isLastPage"), "1");
					String flag = "";
					if (!TextUtils.isEmpty(resultJsonObj.getString("flag"))) {
						flag = resultJsonObj.getString("flag");
					}
					List<GoodsBasic> goodsBasicList;// 普通商品
                    // A response with no goodsList key is treated as an empty successful page.
                    if (!resultJsonObj.has("goodsList")) {
						mIViewSearchSelfGoods.onLoadedGoodsListSuccess(new ArrayList<GoodsBasic>(), isAppend, networkCount);
						networkCount++;
						return;
                    }
                    goodsBasicList = JsonUtils.parseJsonList(resultJsonObj.optJSONArray("goodsList")
                            .toString(), resultType);
					if (goodsBasicList == null) {
						mIViewSearchSelfGoods.onLoadedGoodsListFail("获取数据失败");
						return;
					} else {
						mIViewSearchSelfGoods.onLoadedGoodsListSuccess(goodsBasicList, isAppend, networkCount);
						networkCount++;
						return;
					}
				default:
					return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only reached after a caught exception, because each switch branch returns.
		mIViewSearchSelfGoods.onLoadedGoodsListFail(header.getMsg());
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		isRefresh = false;
		// Undoes the increment made by onLoadMore so a retry asks for the same page; for example,
		// a failed page 2 leaves pagenum at 1.
		if (pagenum > 1) {
			pagenum--;
		}
		mIViewSearchSelfGoods.onLoadedGoodsListFail("获取数据失败");
	}

	public void upDateShopModel(ShopHomeModel shopModel) {
		this.shopModel = shopModel;
	}

	public void setCanLoadDataFirst(boolean canLoadDataFirst) {
		this.canLoadDataFirst = canLoadDataFirst;
	}
}
