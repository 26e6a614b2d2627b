/*
 * Loads a shop's goods page by page from the shoptaggoodslist endpoint, filtered by an optional
 * tag and sort order, for the attached IViewShopDetailExpress. requestTagIdGoodsFirsTime and
 * requestOrderParamGoodsFirsTime store their filter and restart at page 1, and onLoadMore fetches
 * the later pages. Each request is stored as mPendingRequest, and the callbacks handle only the
 * latest response. When no tag is chosen and the list comes back empty, onSuccess shows the
 * response's sellsRecommGoodsList as GoodsBasicSchema items instead.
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
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailExpress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop;

/**
 * 商家详情-近效期商品
 */

public class ShopDetailExpressPresenter extends Presenter<IViewShopDetailExpress> implements OnLoadListener,HttpConnectionCallBack {

	private IViewShopDetailExpress mIViewShopDetailExpress;
	/**
	 * 标签下商家信息实体类
	 */
	private TagShopModel mTagShopModel;
	/**
	 * 排序拼接后的字符串
	 */
	private String mOrderParam;
	/**
	 * 进入当前页面的商家信息实体类
	 */
	private ShopHomeModel shopModel;
	private boolean isLastPage;
	private int pagenum = 1;
	/**
	 * Set on each request and cleared in onSuccess and onFailure; it blocks paging while a request is
	 * pending.
	 */
	private boolean isRefresh = false;
	/**
	 * The request most recently sent; callbacks carrying any other request model are dropped, so
	 * an older page or filter cannot overwrite the view or clear isRefresh.
	 */
	private HttpRequestModel mPendingRequest;


	/**
	 * Handed to the view on each successful delivery and then incremented; the recommendation
	 * fallback and the normal list share this counter.
	 */
	private int networkCount = 0;

	@Override
	protected void onAttachView(IViewShopDetailExpress view) {
		super.onAttachView(view);
		this.mIViewShopDetailExpress = view;
		shopModel = mIViewShopDetailExpress.getShopModel();
	}

	public void requestShopGoodsFirstTime(){
		pagenum = 1;
		requestShopGoods();
	}


	public void requestShopGoods() {
		isRefresh = true;
		String requestId = "/newbuyer/33/goods/shoptaggoodslist.do";
		HttpRequestModel requestModel = new HttpRequestModel(requestId);
		requestModel.setRequestTag(requestId);
		// Recorded before sending so the callbacks can match responses against it.
		mPendingRequest = requestModel;
		HttpConnection connection = new HttpConnection(this, requestModel);
		Map<String, String> params = new HashMap<>();
		if (shopModel != null) {
			params.put("shopid", shopModel.getShopModel().getShopId());
		}
		// Tag and order persist across requests: choosing a new sort keeps the current tag, and
		// the reverse.
		if (mTagShopModel != null && !TextUtils.isEmpty(mTagShopModel.getTagId())) {
			params.put("tagid", mTagShopModel.getTagId());
		}
		if (!TextUtils.isEmpty(mOrderParam)) {
			params.put("order", mOrderParam);
		}
		Log.e("77 shopgoods", params.toString() + "");
		params.put("type", "2");
		params.put("isrecommend", "3");
		params.put("pagesize", "20");
		params.put("pagenum", pagenum + "");
		connection.request(ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST,1, requestId, params);
	}


	@Override
	public boolean onLoadMore() {
		// On the last page this only stops the refresh and shows a toast; it leaves isRefresh
		// unchanged and returns false.
		if (isLastPage) {
			mIViewShopDetailExpress.stopRefreshLayout();
			mIViewShopDetailExpress.showToast("没有更多商品了");
		} else {
			if (isRefresh) {
				mIViewShopDetailExpress.stopRefreshLayout();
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
		// Responses to a request replaced by a newer requestShopGoods call are ignored entirely,
		// leaving pagenum and isRefresh as they are.
		if (requestModel != mPendingRequest) {
			return;
		}
		isRefresh = false;
		boolean isAppend = false;
		if (pagenum != 1) {
			isAppend = true;
		}
		try {
			switch (reqCode) {
				case ConstantsShop.Command.COMMAND_SHOP_GOODS_LIST:
					if (header == null || header.getState() != 0) {
						mIViewShopDetailExpress.onLoadedGoodsListFail(header == null ? "获取数据失败" : header.getMsg());
						return;
					}
					Type resultType = new TypeToken<List<GoodsBasic>>() {
					}.getType();
					isLastPage = TextUtils.equals(resultJsonObj.getString("isLastPage"), "1");
					String flag = "";
					if (!TextUtils.isEmpty(resultJsonObj.getString("flag"))) {
						flag = resultJsonObj.getString("flag");
						// A non-empty flag is passed to showNoData before the list is parsed.
						mIViewShopDetailExpress.showNoData(flag);
					}
					List<GoodsBasic> goodsBasicList = null;// 普通商品
					if (resultJsonObj.has("goodsList")) {
						goodsBasicList = JsonUtils.parseJsonList(resultJsonObj.optJSONArray("goodsList")
								.toString(), resultType);
					}

					//当标签下和点击排序后的商品数据为空时，即有查看其他商品的推荐商品，如果无则显示无数据
					if ((mTagShopModel == null || TextUtils.isEmpty(mTagShopModel.getTagId())) && (goodsBasicList == null || goodsBasicList.size() == 0)) {
						if (resultJsonObj.has("sellsRecommGoodsList")) {
							List<GoodsBasic> sellsGoodsList = JsonUtils.parseJsonList(resultJsonObj.optJSONArray("sellsRecommGoodsList")
									.toString(), resultType);
							if (sellsGoodsList != null) {
								List<GoodsBasicSchema> sellsRecommGoodsList = new ArrayList<>();
								// Each GoodsBasic is copied field by field into a new
								// GoodsBasicSchema; fields not set here keep the schema's
								// defaults.
								for (int i = 0; i < sellsGoodsList.size(); i++) {
									GoodsBasic goodsBasic = sellsGoodsList.get(i);
									GoodsBasicSchema goodsBasicSchema = new GoodsBasicSchema();
									goodsBasicSchema.setGoodsName(goodsBasic.getGoodsName());
									goodsBasicSchema.setGoodsLogo(goodsBasic.getGoodsLogo());
									goodsBasicSchema.setGoodsPrice(goodsBasic.getGoodsPrice());
									goodsBasicSchema.setGoodsId(goodsBasic.getGoodsId());
									goodsBasicSchema.setStatus(goodsBasic.getStatus());
									goodsBasicSchema.setGoodsSales(goodsBasic.getGoodsSales());
									goodsBasicSchema.setGoodsType(goodsBasic.getGoodsType());
									goodsBasicSchema.setDiscountTitle(goodsBasic.getDiscountTitle());
									goodsBasicSchema.setEptitle(goodsBasic.getEptitle());
									goodsBasicSchema.setSubjectTitle(goodsBasic.getSubjectTitle());
									goodsBasicSchema.setGoodsOrigPrice(goodsBasic.getGoodsOrigPrice());
									sellsRecommGoodsList.add(goodsBasicSchema);
								}
								mIViewShopDetailExpress.onLoadedSellsRecommGoodsListSuccess(sellsRecommGoodsList, isAppend, networkCount);
								networkCount++;
								return;
							} else {
								mIViewShopDetailExpress.onLoadedGoodsListFail("获取数据失败");
								return;
							}
						} else {
							// With no recommendation list either, an empty goods list is delivered
							// as a success.
							mIViewShopDetailExpress.onLoadedGoodsListSuccess(new ArrayList<GoodsBasic>(), isAppend, networkCount);
							networkCount++;
							return;
						}
					} else {
						// With a tag set and no goodsList key, the view gets a failure with an
						// empty message, and networkCount is not incremented.
						if (goodsBasicList == null) {
							mIViewShopDetailExpress.onLoadedGoodsListFail("");
						} else {
							mIViewShopDetailExpress.onLoadedGoodsListSuccess(goodsBasicList, isAppend, networkCount);
							networkCount++;
							return;
						}
					}
					break;
			}
		} catch (Exception e) {
			// Exceptions here, such as a missing isLastPage or flag key, are only printed: the
			// view gets no callback, and isRefresh stays cleared.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		// Same check as in onSuccess: failures of replaced requests leave pagenum and isRefresh
		// untouched.
		if (httpRequestModel != mPendingRequest) {
			return;
		}
		isRefresh = false;
		if (pagenum > 1) {
			// Undoes onLoadMore's increment so the same page is retried on the next load.
			pagenum--;
		}
		mIViewShopDetailExpress.onLoadedGoodsListFail("获取数据失败");
	}

	public void upDateShopModel(ShopHomeModel shopModel) {
		this.shopModel = shopModel;
	}

	/**
	 * 标签筛选第一次加载
	 * @param tagShopModel
	 */
	public void requestTagIdGoodsFirsTime(TagShopModel tagShopModel) {
		// Stores the tag, then restarts at page 1 with the current order parameter still applied.
		mTagShopModel = tagShopModel;
		requestShopGoodsFirstTime();
	}

	/**
	 * 排序第一次加载
	 * @param orderParam
	 */
	public void requestOrderParamGoodsFirsTime(String orderParam) {
		// Stores the order string, then restarts at page 1 with the current tag still applied.
		mOrderParam = orderParam;
		requestShopGoodsFirstTime();
	}

}
