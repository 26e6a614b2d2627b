/*
 * Shows one product's detail page. It resolves a goods id from the fragment arguments, asks the
 * server for the details, and fills the image pager, one of two product layouts, the store row,
 * the share button and three tab pages. Both server calls answer through onSuccess and onFailure:
 * request code 100 is the detail load and 200 is add-to-cart, and failures swap the page for one
 * of the error views. Each show helper hides every other state view first, so at most one of the
 * goods layout and the error views is left visible. Adding to cart needs a logged-in User sticky
 * event and sends the quantity kept by the stepper buttons.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.ImageUrlModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.AutoScrollViewPager;
import com.calrezo.buyer.common.view.CirclePageIndicator;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.SlidingTabLayout;
import com.calrezo.buyer.common.view.pull.ObservableScrollView;
import com.calrezo.buyer.common.view.pull.PullToRefreshScrollView;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ParseError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.adapter.GoodsDetailTabAdapter;
import com.calrezo.buyer.goods.adapter.GoodsDetailsImageAdapter;
import com.calrezo.buyer.goods.model.GoodsDetailModel;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.goods.model.GoodsProperMode;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.onekeyshare.ShareUtils;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.view.BadgeView;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.shop.model.ShopModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener,ObservableScrollView.Callbacks  {

	/**
	 * Argument key the goods id is read from, and also the parameter name addCart sends the id
	 * under.
	 */
	public static final String COME_GOODS_DETAILS_TAG = "goodsid";

	/**
	 * Options for the store logo in setStoreInfo: a failed load shows the default goods drawable,
	 * images are cached on disk, and RGB_565 uses two bytes per pixel instead of four.
	 */
	public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null)
			.showImageOnFail(R.drawable.goods_item_default_bg)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * 商品详情发请求  商品状态信息View
	 */
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Content container that the visibility helpers toggle against the error views.
	 */
	private RelativeLayout mGoodsLayout;

	/**
	 * 标题
	 */
	private LinearLayout back;
	private ImageView share;
	/**
	 * Badge on the go-to-cart button showing the cart count, which is capped at the text "99+".
	 */
	private BadgeView tv_count;
	private View mTop;

	/**
	 * 商品信息
	 */
	private AutoScrollViewPager mAutoScrollViewPager;
	private GoodsDetailsImageAdapter mGoodsDetailsImageAdapter;
	private CirclePageIndicator mCirclePageIndicator;

	/**
	 * Delivery-goods views, filled and shown only when goodsType is "0".
	 */
	private LinearLayout delivery_lin;
	private TextView goods_name_delivery;
	private TextView goods_storePrice_delivery;
	private TextView goods_price_delivery;
	private TextView goods_saledNum_delivery;
	private TextView goods_supplyLocation_delivery;
	private TextView goods_deliveryFee_delivery;
	private RelativeLayout go_shop;
	private ImageView shop_img;
	private TextView go_shop_name;

	/**
	 * In-store goods views, filled and shown only when goodsType is "1".
	 */
	private LinearLayout door_lin;
	private TextView goods_name_door;
	private TextView goods_storePrice_door;
	private TextView goods_price_door;
	private TextView goods_saledNum_door;
	private TextView goods_storeAddr_door;

	private LinearLayout mSlidingTabsLayout;
	private SlidingTabLayout mSlidingTabLayout;
	private ViewPager mViewPager;
	/**
	 * Arguments for the three tab pages, passed to GoodsDetailTabAdapter in this order. They are
	 * fields so onSuccess can fill bundle1 and bundle2 before setGoodsInfo builds the adapter.
	 * They live across reloads, so a key written once stays until it is overwritten.
	 */
	private Bundle bundle1 = new Bundle();
	private Bundle bundle2 = new Bundle();
	private Bundle bundle3 = new Bundle();

	private ImageView btn_cut;
	private ImageView btn_add;
	private TextView tv_amount;
	/**
	 * Quantity sent by addCart. It starts at 1, btn_cut never lowers it below 1, and btn_add has
	 * no upper bound.
	 */
	private int amount = 1;
	private ImageView btn_goCart;
	private TextView btn_addCart;

	private Bundle bundle;
	private Map<String, String> params;
	/**
	 * Resolved by getGoodsid in initView and onRetry, then reused by addCart and onFragmentResult.
	 */
	private String goodsid;
	/**
	 * Last cart count read from a response. It is kept between responses, so a response without
	 * the count field shows the previous value again.
	 */
	private int count;
	private User user;

	@Override
	protected int getViewId() {
		return R.layout.fragment_goods_details;
	}

	@Override
	public void onScrollChanged(int scrollY) {

	}

	/**
	 * Binds the views and wires the click listeners. It sets up the image pager to stop on touch,
	 * not cycle and use a 3000 ms interval, and attaches the page indicator. It ends by starting
	 * the first detail request, after every view field the visibility helpers use has been
	 * assigned.
	 */
	@Override
	protected void initView(View view) {
		back = (LinearLayout) view.findViewById(R.id.back);
		share = (ImageView) view.findViewById(R.id.share);

		mTop = view.findViewById(R.id.top);
		mGoodsLayout = (RelativeLayout) view.findViewById(R.id.goods_layout);
		btn_cut = (ImageView) view.findViewById(R.id.btn_cut);
		btn_add = (ImageView) view.findViewById(R.id.btn_add);
		btn_addCart = (TextView) view.findViewById(R.id.btn_addCart);
		btn_goCart = (ImageView) view.findViewById(R.id.btn_goCart);
		tv_count = new BadgeView(mOwnerActivity, btn_goCart);
		tv_amount = (TextView) view.findViewById(R.id.tv_amount);
		mPullToRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_to_refresh_scrollView);
		
		mAutoScrollViewPager = (AutoScrollViewPager) view
				.findViewById(R.id.auto_scrollview_pager);
		mCirclePageIndicator = (CirclePageIndicator) view
				.findViewById(R.id.circle_page_indicator);
		delivery_lin = (LinearLayout) view
				.findViewById(R.id.delivery_lin);
		door_lin = (LinearLayout) view
				.findViewById(R.id.door_lin);
		goods_name_door = (TextView) view
				.findViewById(R.id.goods_name_door);
		goods_storePrice_door = (TextView) view
				.findViewById(R.id.goods_storePrice_door);
		goods_price_door = (TextView) view
				.findViewById(R.id.goods_price_door);
		// ORs the strike-through into the existing flags so the in-store original price is crossed
		// out without losing other paint flags.
		goods_price_door.getPaint().setFlags(
				goods_price_door.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		goods_saledNum_door = (TextView) view
				.findViewById(R.id.goods_saledNum_door);
		goods_storeAddr_door = (TextView) view
				.findViewById(R.id.goods_storeAddr_door);
		
		goods_name_delivery = (TextView) view
				.findViewById(R.id.goods_name_delivery);
		goods_storePrice_delivery = (TextView) view
				.findViewById(R.id.goods_storePrice_delivery);
		goods_price_delivery = (TextView) view
				.findViewById(R.id.goods_price_delivery);
		goods_saledNum_delivery = (TextView) view
				.findViewById(R.id.goods_saledNum_delivery);
		goods_supplyLocation_delivery = (TextView) view
				.findViewById(R.id.goods_supplyLocation_delivery);
		goods_deliveryFee_delivery = (TextView) view
				.findViewById(R.id.goods_deliveryFee_delivery);
		go_shop = (RelativeLayout) view.findViewById(R.id.go_shop);
		shop_img = (ImageView) view.findViewById(R.id.shop_img);
		go_shop_name = (TextView) view.findViewById(R.id.go_shop_name);

		mSlidingTabLayout = (SlidingTabLayout) view
				.findViewById(R.id.sliding_tabs);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);

		mSlidingTabLayout.setShowSortAndDisplay(false);

		back.setOnClickListener(this);
		share.setOnClickListener(this);
		btn_addCart.setOnClickListener(this);
		btn_goCart.setOnClickListener(this);
		btn_cut.setOnClickListener(this);
		btn_add.setOnClickListener(this);

		mAutoScrollViewPager.setFocusable(true);
		mAutoScrollViewPager.setFocusableInTouchMode(true);
		mAutoScrollViewPager.requestFocus();
		mAutoScrollViewPager.setStopScrollWhenTouch(true);
		mAutoScrollViewPager.setCycle(false);
		mAutoScrollViewPager.setInterval(3000);
		mAutoScrollViewPager.setBorderAnimation(false);
		mGoodsDetailsImageAdapter = new GoodsDetailsImageAdapter(getOwnerActivity(), this);
		mAutoScrollViewPager.setAdapter(mGoodsDetailsImageAdapter);
		mCirclePageIndicator.setPageColorAlpha(255);
		mCirclePageIndicator.setFillColor(getResources().getColor(R.color.fill_color));
		mCirclePageIndicator.setPageColor(getResources().getColor(R.color.page_color));
		mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);
		mCirclePageIndicator.setRadius(15);
		// Shared by the retry buttons of all three error views. It hides everything before
		// reloading, so nothing stale shows while the request is in flight.
		View.OnClickListener onRetryOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hiddenNormalViews();
				hiddenErrorViews();
				onRetry();
			}
		};
		mNoNetWork = view.findViewById(R.id.no_network);
		View noNetWorkRetry = mNoNetWork.findViewById(R.id.retry);
		noNetWorkRetry.setOnClickListener(onRetryOnClickListener);

		mNetWorkError = view.findViewById(R.id.network_error);
		View netWorkErrorRetry = mNetWorkError.findViewById(R.id.retry);
		netWorkErrorRetry.setOnClickListener(onRetryOnClickListener);

		mServerError = view.findViewById(R.id.serve_error);
		View serverErrorretry = mServerError.findViewById(R.id.retry);
		serverErrorretry.setOnClickListener(onRetryOnClickListener);

		mNoDataView = view.findViewById(R.id.no_data);

		// Only the error views are hidden here; the goods layout keeps whatever visibility the
		// layout file gives it until a response arrives.
		hiddenErrorViews();
		bundle = getArguments();
		goodsid = getGoodsid(bundle);
		getGoodsDetail(goodsid);
	}

	/**
	 * Reads the arguments again on every retry. After a successful load they also hold the parsed
	 * GoodsModel under "goods", which getGoodsid can fall back on.
	 */
	@Override
	public void onRetry() {
		hiddenNormalViews();
		hiddenErrorViews();
		bundle = getArguments();
		goodsid = getGoodsid(bundle);
		getGoodsDetail(goodsid);
	}

	/**
	 * Looks in three places in order: the string under "goodsid"; if that is empty, the id of a
	 * GoodsModel under "goods"; if that is also empty, the "goodsid" entry of the map under
	 * "key.jump.params". Example: no string, a model with an empty id, and params {goodsid: "42"}
	 * gives "42". A null bundle gives "". If nothing is found and the string key was absent, the
	 * result is null.
	 */
	private String getGoodsid(Bundle bundle) {
		String id = "";
		if (bundle != null) {
			id = bundle.getString(COME_GOODS_DETAILS_TAG);
			if (TextUtils.isEmpty(id)) {
				GoodsModel goods = (GoodsModel) bundle.getSerializable("goods");
				if (goods != null) {
					id = goods.getGoodsId();
					if (!TextUtils.isEmpty(id)) {
						return id;
					}
				}
				Map<String, String> params = (Map<String, String>) bundle
						.getSerializable("key.jump.params");
				if (params != null && !params.isEmpty()) {
					id = params.get(COME_GOODS_DETAILS_TAG);
				}
			}
		}

		return id;
	}

	/**
	 * Request code 100 is what sends the response down the detail branch of onSuccess.
	 */
	private void getGoodsDetail(String goodsid) {
		HttpRequestModel requestModel = new HttpRequestModel();
		requestModel.setRequestTag(100);
		HttpConnection mHttpConnection = new HttpConnection(this, requestModel);
		Map<String, String> params = new HashMap<String, String>();
		params.put("goodsid", goodsid);
		mHttpConnection.request(getActivity(), 100, 1,
				"/buyer/goods/goodsdetail.do", params);
	}

	/**
	 * A null header is ignored. State 0 shows the content, then parses by request code inside a
	 * try, so any parse or conversion exception is only printed and leaves the views partly
	 * filled.
	 */
	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel requestModel) {
		super.onSuccess(requestCode, obj, headerModel, requestModel);
		if (headerModel == null)
			return;
		if (headerModel.getState() == 0) {
			showNormalViews();
			try {
				if (requestCode == 100) {
					GoodsDetailModel model = new GoodsDetailModel();
					if (obj != null) {
						String goodsInfo = obj.optString("goodsInfo");
						String shareInfo = obj.optString("shareInfo");
						String storeInfo = obj.optString("storeInfo");

						if (!TextUtils.isEmpty(goodsInfo)) {
							GoodsModel mGoods = JsonUtils.parseJson(goodsInfo,GoodsModel.class);
							model.setGoodsInfo(mGoods);

							// Writes the parsed goods back into the arguments so a later
							// getGoodsid on retry or reload still finds the id if the "goodsid"
							// string is missing.
							if (getArguments() != null) {
								getArguments().putSerializable("goods", mGoods);
							}

							if (mGoods != null) {
								String goodsProper = mGoods.getGoodsProper();
								if (!TextUtils.isEmpty(goodsProper)) {
									Type goodsGroupType = new TypeToken<ArrayList<GoodsProperMode>>() {
									}.getType();
									// goodsProper is itself a JSON array string. It is parsed into
									// the model and also handed raw to the second tab through
									// bundle2.
									List<GoodsProperMode> goodsProperModes = (List) JsonUtils.parseJsonList(goodsProper, goodsGroupType);
									model.setGoodsProper(goodsProperModes);
									bundle2.putString(
											"key.propers", goodsProper);
								}
							}
						}

						if (!TextUtils.isEmpty(shareInfo)) {
							ShareInfo mSharInfo = JsonUtils.parseJson(shareInfo, ShareInfo.class);
							model.setShareInfo(mSharInfo);
						}

						if (!TextUtils.isEmpty(storeInfo)) {
							ShopModel mShopModel = JsonUtils.parseJson(storeInfo, ShopModel.class);
							model.setStoreInfo(mShopModel);
						}
						// The count comes as a string. A non-numeric value makes parseInt throw,
						// which lands in the catch and skips setGoodsInfo entirely.
						if(!obj.isNull("goodsCount")){	
							count = Integer.parseInt(obj.getString("goodsCount"));
						}
						// Badge rule, for example: 150 shows "99+", 7 shows "7", and 0 hides the
						// badge.
						if (count != 0) {
							if(count > 99){
								tv_count.setText("99+");
							}else{
								tv_count.setText(String.valueOf(count));
							}
							tv_count.show();
						}else{
							tv_count.setVisibility(View.GONE);
						}
						// optString gives "" for a missing key, so the first tab receives an empty
						// URL rather than null.
						String webUrl = obj.optString("webUrl");
						bundle1.putString("key.jump.url", webUrl);
					}

					setGoodsInfo(model);
				} else if (requestCode == 200) {
					// The add-to-cart success path reads the new count from "quantity". Unlike the
					// detail branch, a zero count leaves the badge as it was. showNormalViews
					// above also runs for this response.
					MyToast.show(getActivity(), "加入购物车成功");
					if(!obj.isNull("quantity")){
						count = obj.getInt("quantity");
					}
					if(count != 0){
						if(count > 99){
							tv_count.setText("99+");
						}else{
							tv_count.setText(String.valueOf(count));
						}
						tv_count.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			MyToast.show(getOwnerActivity(), headerModel.getMsg());
			// Every non-zero state shows the server message, but state 3802002 and add-to-cart
			// responses do not replace the page with the server-error view.
			if (requestCode != 200 && headerModel.getState() != 3802002) {
				showServerError();
			}
		}

	}

	/**
	 * Maps failure types to views: no connection shows the no-network view, timeout or other
	 * network errors show the network-error view, and everything else shows the server error. The
	 * order of the checks decides which view wins when an error matches more than one type.
	 * Add-to-cart failures pass through here too and replace the page.
	 */
	@Override
	public void onFailure(VolleyError error, HttpRequestModel requestModel) {
		super.onFailure(error, requestModel);
		if (error instanceof NoConnectionError) {
			showNoNetWork();
		} else if (error instanceof TimeoutError) {
			showNetWorkError();
		} else if (error instanceof AuthFailureError) {
			showServerError();
		} else if (error instanceof NetworkError) {
			showNetWorkError();
		} else if (error instanceof ParseError) {
			showServerError();
		} else if (error instanceof ServerError) {
			showServerError();
		} else {
			showServerError();
		}
	}

	/**
	 * Hides only the goods content; the error views are handled by hiddenErrorViews.
	 */
	public void hiddenNormalViews() {
		if (mGoodsLayout.getVisibility() == View.VISIBLE) {
			mGoodsLayout.setVisibility(View.GONE);
		}
	}

	public void hiddenErrorViews() {
		if (mNoNetWork.getVisibility() == View.VISIBLE) {
			mNoNetWork.setVisibility(View.GONE);
		}
		if (mNetWorkError.getVisibility() == View.VISIBLE) {
			mNetWorkError.setVisibility(View.GONE);
		}
		if (mServerError.getVisibility() == View.VISIBLE) {
			mServerError.setVisibility(View.GONE);
		}
		if (mNoDataView.getVisibility() == View.VISIBLE) {
			mNoDataView.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears every error view before showing the content, so content and error never show
	 * together.
	 */
	public void showNormalViews() {
		hiddenErrorViews();
		if (mGoodsLayout.getVisibility() == View.GONE) {
			mGoodsLayout.setVisibility(View.VISIBLE);
		}
	}

	public void showNoNetWork() {
		hiddenNormalViews();
		hiddenErrorViews();
		if (mNoNetWork.getVisibility() == View.GONE) {
			mNoNetWork.setVisibility(View.VISIBLE);
		}
	}

	public void showNetWorkError() {
		hiddenNormalViews();
		hiddenErrorViews();
		if (mNetWorkError.getVisibility() == View.GONE) {
			mNetWorkError.setVisibility(View.VISIBLE);
		}
	}

	public void showServerError() {
		hiddenNormalViews();
		hiddenErrorViews();
		if (mServerError.getVisibility() == View.GONE) {
			mServerError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The label is updated only when the view was hidden and the message is non-empty. A second
	 * call while the view is already visible leaves the old text.
	 */
	public void showNoData(String errorMsg) {
		hiddenNormalViews();
		hiddenErrorViews();
		if (mNoDataView.getVisibility() == View.GONE) {
			mNoDataView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(errorMsg)) {
				TextView txtNoData = (TextView) mNoDataView.findViewById(R.id.on_data_label);
				txtNoData.setText(errorMsg);
			}
		}
	}

	/**
	 * The share button starts with this listener but has no case here, so it does nothing until
	 * setShareInfo replaces its listener after a successful load.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			getOwnerActivity().backFragment();
			break;
		case R.id.btn_addCart:
			
			// A sticky User event on EventBus stands for a logged-in session. Without it the login
			// screen opens and the chosen quantity is kept.
			user = EventBus.getDefault().getStickyEvent(User.class);
			if(user == null){
				getOwnerActivity().forwardFragment(new LoginFragment());
			}else{
				addCart(goodsid, amount);
			}
			
			break;
		case R.id.btn_cut:
			if(amount > 1){
				amount--;
				tv_amount.setText(String.valueOf(amount));
			}
			break;
		case R.id.btn_add:
			amount++;
			tv_amount.setText(String.valueOf(amount));
			break;
		case R.id.btn_goCart:
			// Uses the same login check; a logged-in user is sent back to the main screen with
			// index 2.
			user = EventBus.getDefault().getStickyEvent(User.class);
			if(user == null){
				getOwnerActivity().forwardFragment(new LoginFragment());
			}else{
				((BaseActivity) getActivity()).backToMain(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the page from one parsed model. It clears and refills the images, fills the layout
	 * matching goodsType, and creates a new tab adapter on each load. A null goodsType throws,
	 * which onSuccess catches, leaving the tabs, store and share unset.
	 */
	private void setGoodsInfo(GoodsDetailModel model) {
		if (model != null) {
			final GoodsModel goods = model.getGoodsInfo();
			if (goods != null) {
				List<ImageUrlModel> imageInfos = goods.getViewPicList();
				if (mGoodsDetailsImageAdapter != null)
					mGoodsDetailsImageAdapter.clearData();
				if (imageInfos != null && imageInfos.size() > 0
						&& mGoodsDetailsImageAdapter != null) {
					mGoodsDetailsImageAdapter.append(imageInfos);
				}
				// Types other than "1" and "0" fill neither layout, but the tabs, store and share
				// are still set up.
				if(goods.getGoodsType().equals("1")){
					
					if (!TextUtils.isEmpty(goods.getName())) {
						goods_name_door.setText(goods.getName());
					}

					if (!TextUtils.isEmpty(goods.getStorePrice())) {
						goods_storePrice_door.setText("￥ "+goods.getStorePrice());
					}

					if (!TextUtils.isEmpty(goods.getPrice())) {
						goods_price_door.setText("￥ "+goods.getPrice());
					}
					
					// Written even when the value is missing, in which case string concatenation
					// shows "null".
					goods_saledNum_door.setText("销量: "+goods.getSaledNum()
							);
										
					if (!TextUtils.isEmpty(goods.getStoreAddr())) {
						goods_storeAddr_door.setText("店铺地址: "+goods.getStoreAddr());
					}
					
					door_lin.setVisibility(View.VISIBLE);
					
				}else if(goods.getGoodsType().equals("0")){
					if (!TextUtils.isEmpty(goods.getName())) {
						goods_name_delivery.setText(goods.getName());
					}

					if (!TextUtils.isEmpty(goods.getStorePrice())) {
						goods_storePrice_delivery.setText("￥ "+goods.getStorePrice());
					}

					if (!TextUtils.isEmpty(goods.getPrice())) {
						// Marks the delivery original price as crossed out before its text is set.
						goods_price_delivery.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
						goods_price_delivery.setText("￥ "+goods.getPrice());
					}
					goods_saledNum_delivery.setText("销量: "+goods.getSaledNum());
					
					if (!TextUtils.isEmpty(goods.getSupplyLocation())) {
						goods_supplyLocation_delivery.setText("发货地： "+goods.getSupplyLocation());
					}
					// freeShipping "0" means not free and "1" means free shipping. Any other value
					// leaves the text unchanged, and null throws into onSuccess's catch.
					if(goods.getFreeShipping().equals("0")){
						goods_deliveryFee_delivery.setText("快递: "+"不包邮");
					}else if(goods.getFreeShipping().equals("1")){
						goods_deliveryFee_delivery.setText("快递: "+"包邮");
					}
					
					delivery_lin.setVisibility(View.VISIBLE);
				}

				// The service URL becomes the third tab's page address.
				String goodsDesc = goods.getServiceUrl();
				bundle3.putString("key.jump.url", goodsDesc);

				bundle1.putInt("position", 0);
				bundle2.putInt("position", 2);
				GoodsDetailTabAdapter mGoodsDetailTabAdapter = new GoodsDetailTabAdapter(
						getFragmentManager(), getOwnerActivity(), this,
						new Bundle[] { bundle1, bundle2, bundle3 });
				mViewPager.setAdapter(mGoodsDetailTabAdapter);
				// With three tabs, a limit of 3 keeps every page alive while the user switches
				// between them.
				mViewPager.setOffscreenPageLimit(3);

				mSlidingTabLayout.setCustomTabView(
						R.layout.goodsdetail_tab_view, R.id.title);
				mSlidingTabLayout.setDividerColors(0, 0, 0);
				// getIndicatorColor has a side effect. Each time the tab strip asks for a colour,
				// it resizes mViewPager to the measured height of its child at that index, so the
				// pager height tracks the page content inside the scroll view.
				mSlidingTabLayout
						.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

							@Override
							public int getIndicatorColor(int position) {
								if (mViewPager != null) {
									View child = mViewPager
											.getChildAt(position);
									if (child != null) {
										int childHeight = child
												.getMeasuredHeight();
										mViewPager
												.setLayoutParams(new LinearLayout.LayoutParams(
														LinearLayout.LayoutParams.MATCH_PARENT,
														childHeight));
									}
								}
								return getResources().getColor(
										R.color.bright_red);
							}

							@Override
							public int getDividerColor(int position) {
								return getResources().getColor(
										R.color.common_white);
							}
						});
				mSlidingTabLayout.setViewPager(mViewPager);
			}

			ShopModel shop = model.getStoreInfo();
			if (shop != null) {
				setStoreInfo(shop);
			}
			final ShareInfo shareInfo = model.getShareInfo();
			if (shareInfo != null) {
				setShareInfo(shareInfo);
			}
		}
	}
	
	/**
	 * The logo and name are set only when non-empty, so empty values keep the layout defaults.
	 * Tapping the row opens ShopDetailsFragment with the store id.
	 */
	private void setStoreInfo(final ShopModel shop) {

		if (!TextUtils.isEmpty(shop.getStoreLogourl())) {
			ImageManager.displayNetworkImage(shop.getStoreLogourl(), shop_img,
					NORMAL_IMAGE_OPTIONS);
		}

		if (!TextUtils.isEmpty(shop.getStoreName())) {
			go_shop_name.setText(shop.getStoreName());
		}
		go_shop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				String storeId = shop.getStoreId();
				bundle.putString("storeId",
						storeId);
				((BaseActivity) getActivity()).forwardFragment(
						new ShopDetailsFragment(), bundle);
			}
		});

	}
	
	/**
	 * Replaces the listener set in initView so that share now opens the share dialog with this
	 * response's info.
	 */
	private void setShareInfo(final ShareInfo shareInfo) {
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareUtils.getInstance().setShareInfo(shareInfo)
						.showShare(getActivity());
			}
		});
	}

	
	/**
	 * 加入购物车
	 */
	private void addCart(String goodsid , int amount){
		HttpRequestModel requestModel = new HttpRequestModel();
		requestModel.setRequestTag(100);
		HttpConnection mHttpConnection = new HttpConnection(this, requestModel);
		Map<String, String> params = new HashMap<String, String>();
		params.put(COME_GOODS_DETAILS_TAG, goodsid);
		params.put("amount", String.valueOf(amount));
		params.put("action", "3");
		mHttpConnection.request(getActivity(), 200, 1, "/buyer/cart/updatecart.do", params,"https://",true);
	}
	
	
	/**
	 * Whatever the request and result codes, reloads the detail when an id is known, so the page
	 * and cart badge are refreshed after returning from another fragment.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1000 && resultCode == 200){
			new Message().what = 1;
		}
		if(!TextUtils.isEmpty(goodsid)){
			getGoodsDetail(goodsid);
		}
	}
	
	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}
}
