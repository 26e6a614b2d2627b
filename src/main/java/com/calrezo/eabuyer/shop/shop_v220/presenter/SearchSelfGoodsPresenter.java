/*
 * Loads a shop's goods list page by page from the shoptaggoodslist endpoint and passes the parsed
 * GoodsBasic lists to the attached IViewSearchGoods. onAttachView stores the view and reads the
 * shop model from it. It must run before any request, since requestShopGoods reads the view
 * without a null check. requestShopGoodsFirstTime starts at page 1 and onLoadMore advances
 * pagenum. onSuccess and onFailure clear the pending flag, and onFailure also steps pagenum back.
 * The tag, keyword and order filters are read from the view again on every request.
 */
package com.calrezo.eabuyer.shop.shop_v220.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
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
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewSearchGoods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

/**
 * 商家搜索商品列表的presenter
 */

public class SearchSelfGoodsPresenter extends Presenter<IViewSearchGoods> implements OnLoadListener,HttpConnectionCallBack {
	private IViewSearchGoods mIViewSearchGoods;
	/**
	 * 进入当前页面的商家信息实体类
	 */
	private ShopHomeModel shopModel;
	/**
	 * Set from each response's isLastPage field; while true, onLoadMore requests nothing more.
	 */
	private boolean isLastPage;
	private int pagenum = 1;
	/**
	 * Set when a request is sent and cleared in onSuccess or onFailure; onLoadMore uses it to
	 * avoid a second request while one is pending.
	 */
	private boolean isRefresh = false;


	/**
	 * Passed to the view with each successful list and then incremented, so the first success
	 * carries 0 and the second 1; failures leave it unchanged.
	 */
	private int networkCount = 0;

	@Override
	protected void onAttachView(IViewSearchGoods view) {
		super.onAttachView(view);
		this.mIViewSearchGoods = view;
		shopModel = mIViewSearchGoods.getShopModel();
	}

	public void requestShopGoodsFirstTime(int clickFlag){
		// Page 1 makes onSuccess compute isAppend as false, so the view replaces its list rather
		// than appending.
		pagenum = 1;
		requestShopGoods();
	}


	public void requestShopGoods() {
		isRefresh = true;
		String requestId = "/newbuyer/33/goods/shoptaggoodslist.do";
		HttpRequestModel requestModel = new HttpRequestModel(requestId);
		requestModel.setRequestTag(requestId);
		HttpConnection connection = new HttpConnection(this, requestModel);
		Map<String, String> params = new HashMap<>();
		// Without a shop model the request goes out with no shopid.
		if (shopModel != null) {
			params.put("shopid", shopModel.getShopModel().getShopId());
		}
		if (!TextUtils.isEmpty(mIViewSearchGoods.getTagID())) {
			params.put("tagid", mIViewSearchGoods.getTagID());
		}
		if(!TextUtils.isEmpty(mIViewSearchGoods.getKeyWord())){
			params.put("keyword", mIViewSearchGoods.getKeyWord());
		}
		if (!TextUtils.isEmpty(mIViewSearchGoods.orderParams())) {
			params.put("order", mIViewSearchGoods.orderParams());
		}
		Log.e("77 shopgoods", params.toString() + "");
		// These fixed parameters are added after the log line, so the log shows only the filter
		// parameters.
		params.put("type", "2");
		params.put("isrecommend", "3");
		params.put("pagesize", "20");
		params.put("pagenum", pagenum + "");
		connection.request(ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST,1, requestId, params);
	}


	@Override
	public boolean onLoadMore() {
		// Returns true only when a next page was requested. On the last page it stops the
		// refresh layout and shows the load-complete toast.
		if (isLastPage) {
			mIViewSearchGoods.stopRefreshLayout();
			mIViewSearchGoods.showToast(getContext().getString(R.string.load_complete));
			isRefresh = false;
			return false;
		} else {
			if (isRefresh) {
				mIViewSearchGoods.stopRefreshLayout();
			} else {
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
		// Page 1 replaces the view's list; page 2 onwards is appended to it.
		if (pagenum != 1) {
			isAppend = true;
		}
		try {

			switch (reqCode) {
				case ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST:
					if (header == null || header.getState() != 0) {
						mIViewSearchGoods.onLoadedGoodsListFail(header == null ? "获取数据失败" : header.getMsg());
						return;
					}
					Type resultType = new TypeToken<List<GoodsBasic>>() {
					}.getType();
					// getString throws if isLastPage or flag is missing; the catch below then
					// reports failure with the header's message.
					isLastPage = TextUtils.equals(resultJsonObj.getString("isLastPage"), "1");
					String flag = "";
					if (!TextUtils.isEmpty(resultJsonObj.getString("flag"))) {
						flag = resultJsonObj.getString("flag");
					}
					List<GoodsBasic> goodsBasicList;// 普通商品
					// A response without goodsList still counts as a success and delivers an empty
					// list.
					if (!resultJsonObj.has("goodsList")) {
						mIViewSearchGoods.onLoadedGoodsListSuccess(new ArrayList<GoodsBasic>(), isAppend, networkCount);
						networkCount++;
						return;
					}
					goodsBasicList = JsonUtils.parseJsonList(resultJsonObj.optJSONArray("goodsList")
						.toString(), resultType);



					if (goodsBasicList == null) {
						mIViewSearchGoods.onLoadedGoodsListFail("获取数据失败");
						return;
					} else {
						mIViewSearchGoods.onLoadedGoodsListSuccess(goodsBasicList, isAppend, networkCount);
						networkCount++;
						return;
					}
				default:
					return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception inside the switch, because every switch branch returns.
		mIViewSearchGoods.onLoadedGoodsListFail(header.getMsg());
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		isRefresh = false;
		// Steps back the page that onLoadMore advanced, so the next load retries it. A failed page
		// 3 leaves pagenum at 2, and onLoadMore raises it to 3 again; page 1 is never lowered.
		if (pagenum > 1) {
			pagenum--;
		}
		mIViewSearchGoods.onLoadedGoodsListFail("获取数据失败");
	}

	/**
	 * Replaces the shop used for shopid on the next request; it sends nothing itself.
	 */
	public void upDateShopModel(ShopHomeModel shopModel) {
		this.shopModel = shopModel;
	}
}
