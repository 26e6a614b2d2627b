/*
 * Home screen fragment: it builds the title bar, an auto-scrolling banner, four nearby shortcuts,
 * a four-image promotion grid and five category blocks of up to eight goods each. initView first
 * lays out the views. It then fills them from JSON cached in SharedPreferences by passing null to
 * each render method, and then calls requestIndex. A successful response caches the three raw JSON
 * lists again and renders the parsed lists, so the next launch shows the last data before the
 * network answers. Pull-to-refresh repeats the request, and every success or failure ends the
 * refresh animation.
 */
package com.calrezo.buyer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.IndexModel;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.AutoScrollViewPager;
import com.calrezo.buyer.common.view.CirclePageIndicator;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.pull.ObservableScrollView;
import com.calrezo.buyer.common.view.pull.PullToRefreshBase;
import com.calrezo.buyer.common.view.pull.PullToRefreshScrollView;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.choose.activity.GamingFirstActivity;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.goods.model.CategoryGoodsListModel;
import com.calrezo.buyer.goods.model.CategoryGoodsModel;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.msg.fragment.SysMsgFragment;
import com.calrezo.buyer.nearby.activity.NearGoodsActivity;
import com.calrezo.buyer.nearby.activity.NearSeviceActivity;
import com.calrezo.buyer.nearby.activity.NearStoreActivity;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.BadgeView;
import com.calrezo.buyer.sort.fragment.SearchFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IndexFragment extends BaseFragment implements
		ObservableScrollView.Callbacks {
	/**
	 * Title bar hidden while the user pulls to refresh and shown again when the pull resets.
	 */
	private RelativeLayout mTitleLayout;
	private TextView mSearch;
	private ImageView mMsg;
	/**
	 * Overlay whose alpha onScrollChanged ties to the scroll position. It swallows clicks with an
	 * empty listener.
	 */
	private ImageView mAlpha;
	private LinearLayout mScrollContent;
	private AutoScrollViewPager mAutoScrollViewPager;
	private TopCarouselImageAdapter mTopCarouselImageAdapter;
	private CirclePageIndicator mCirclePageIndicator;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private View mNearbyShop;
	private View mNearbyBoutique;
	private View mNearbyService;
	private View mNearbySurprise;
	private View mWaterFall;
	private ImageView mImage1;
	private ImageView mImage2;
	private ImageView mImage3;
	private ImageView mImage4;
	private ImageView mLogo;
	
	/**
	 * Created only when a response reports a new message. It stays null until then, so every use
	 * checks for null first.
	 */
	private BadgeView badgeView;

	/**
	 * Banner models last handed to the carousel adapter. This list is the same list that the cache
	 * fallback in renderHotBanner appends its four default banners to.
	 */
	private List<JumpModel> mTopCarouselJumpModels = new ArrayList<JumpModel>();
	/**
	 * Each of the seven option sets caches in memory and on disk, decodes as RGB_565 and scales
	 * EXACTLY. They differ only in the drawable shown while loading, for an empty URI or on
	 * failure.
	 */
	public static final DisplayImageOptions TOP_BANNER_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.index_goods_banner_item_default)
			.showImageForEmptyUri(R.drawable.index_goods_banner_item_default)
			.showImageOnFail(R.drawable.index_goods_banner_item_default)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	public static final DisplayImageOptions GOODS_CLASSIFY_TOP_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.index_goods_classify_top)
			.showImageForEmptyUri(R.drawable.index_goods_classify_top)
			.showImageOnFail(R.drawable.index_goods_classify_top)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	public static final DisplayImageOptions GOODS_CLASSIFY_ITEM_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.index_goods_item_bg)
			.showImageForEmptyUri(R.drawable.index_goods_item_bg)
			.showImageOnFail(R.drawable.index_goods_item_bg).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	/**
	 * The four options below match positions 0 to 3 in setJumpPic, so each promotion slot keeps
	 * its own placeholder image.
	 */
	public static final DisplayImageOptions GOODS_ITEM_IMAGE_OPTIONS_ONE = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image1).showImageForEmptyUri(R.drawable.image1)
			.showImageOnFail(R.drawable.image1).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	
	public static final DisplayImageOptions GOODS_ITEM_IMAGE_OPTIONS_TWO = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image2).showImageForEmptyUri(R.drawable.image2)
			.showImageOnFail(R.drawable.image2).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	
	public static final DisplayImageOptions GOODS_ITEM_IMAGE_OPTIONS_THREE = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image3).showImageForEmptyUri(R.drawable.image3)
			.showImageOnFail(R.drawable.image3).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	
	public static final DisplayImageOptions GOODS_ITEM_IMAGE_OPTIONS_FOUR = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image4).showImageForEmptyUri(R.drawable.image4)
			.showImageOnFail(R.drawable.image4).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();
	
	/**
	 * The five inflated category blocks, in the same order as they were added to mScrollContent.
	 * Index j here shows category j of the list in renderCategoryGoods.
	 */
	private List<View> mClassifyViewList = new ArrayList<View>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.index;
	}

	/**
	 * Wires every listener and sizes the waterfall and category views before any data arrives.
	 * Then it renders the cached data and starts the network request. The render calls must come
	 * after the views exist, because they write straight into mImage1 to mImage4, the adapter and
	 * mClassifyViewList.
	 */
	@Override
	protected void initView(View view) {
		if (view != null) {
			mTitleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
			mSearch = (TextView) view.findViewById(R.id.search);
			mSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startContentFragment(200, SearchFragment.class);
				}
			});

			mMsg = (ImageView) view.findViewById(R.id.msg);
			mMsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opening messages clears the new-message badge first, whatever happens next.
					if(badgeView != null && badgeView.isShown()){
						 badgeView.hide();
					}				
					// Login is judged by a sticky UserInfo event on the default EventBus. Without
					// one, LoginFragment receives a ForwardModel under "logined.forward.fragment"
					// that names SysMsgFragment as the screen to forward to.
					UserInfo mUserInfo = EventBus.getDefault().getStickyEvent(
							UserInfo.class);
					if (mUserInfo != null) {
						startContentFragment(0, SysMsgFragment.class);
					} else {
						Bundle bundle = new Bundle();
						ForwardModel forwardModel = new ForwardModel(
								SysMsgFragment.class);
						bundle.putSerializable("logined.forward.fragment",
								forwardModel);
						startContentFragment(0, LoginFragment.class, bundle);
					}

				}
			});

			mAlpha = (ImageView) view.findViewById(R.id.alpha);
			mAlpha.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			mScrollContent = (LinearLayout) view
					.findViewById(R.id.scroll_content);
			mAutoScrollViewPager = (AutoScrollViewPager) view
					.findViewById(R.id.auto_scrollview_pager);
			// The pager takes focus so that it, and not the scroll content, holds focus when the
			// screen opens. It cycles every 3000 ms and pauses while touched.
			mAutoScrollViewPager.setFocusable(true);
			mAutoScrollViewPager.setFocusableInTouchMode(true);
			mAutoScrollViewPager.requestFocus();
			mAutoScrollViewPager.setStopScrollWhenTouch(true);
			mAutoScrollViewPager.setCycle(true);
			mAutoScrollViewPager.setInterval(3000);
			mAutoScrollViewPager.setBorderAnimation(false);
			mAutoScrollViewPager.startAutoScroll();
			mTopCarouselImageAdapter = new TopCarouselImageAdapter(
					getOwnerActivity(), this);
			mAutoScrollViewPager.setAdapter(mTopCarouselImageAdapter);
			mCirclePageIndicator = (CirclePageIndicator) view
					.findViewById(R.id.circle_page_indicator);
			mCirclePageIndicator.setPageColorAlpha(127);
			mCirclePageIndicator.setViewPager(mAutoScrollViewPager, 0);

			mPullToRefreshScrollView = (PullToRefreshScrollView) view
					.findViewById(R.id.pullToRefreshScrollView);
			// This fragment receives scroll callbacks from the inner ObservableScrollView. The
			// global layout listener below replays the current scrollY after each layout pass, so
			// the overlay alpha matches the position even when no scroll event has fired.
			mPullToRefreshScrollView.getRefreshableView().setCallbacks(this);
			mPullToRefreshScrollView.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									onScrollChanged(mPullToRefreshScrollView
											.getRefreshableView().getScrollY());
								}
							});

			mPullToRefreshScrollView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
						@Override
						public void onRefresh(
								PullToRefreshBase<ObservableScrollView> refreshView) {
							requestIndex();
						}
					});
			mPullToRefreshScrollView
					.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ObservableScrollView>() {
						@Override
						public void onPullEvent(
								PullToRefreshBase<ObservableScrollView> refreshView,
								PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
							// Any pull state other than RESET hides the title bar, so the refresh
							// header is not covered. RESET shows it again.
							if (state == PullToRefreshBase.State.RESET) {
								if (mTitleLayout.getVisibility() == View.GONE) {
									mTitleLayout.setVisibility(View.VISIBLE);
								}
							} else {
								if (mTitleLayout.getVisibility() == View.VISIBLE) {
									mTitleLayout.setVisibility(View.GONE);
								}
							}
						}
					});

			mNearbyShop = view.findViewById(R.id.nearby_shop);
			mNearbyShop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(getOwnerActivity(),
							NearStoreActivity.class), 200);
				}
			});

			mNearbyBoutique = view.findViewById(R.id.nearby_boutique);
			mNearbyBoutique.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(getOwnerActivity(),
							NearGoodsActivity.class), 200);
				}
			});

			mNearbyService = view.findViewById(R.id.nearby_service);
			mNearbyService.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(getOwnerActivity(),
							NearSeviceActivity.class), 200);
				}
			});

			mNearbySurprise = view.findViewById(R.id.nearby_surprise);
			mNearbySurprise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This check reads a sticky User event, not the UserInfo used by the message
					// button. Without a User, login is opened with a ForwardModel that names
					// GamingFirstActivity, and the method returns before the GPS check.
					User user = EventBus.getDefault().getStickyEvent(
							User.class);
					if (user == null) {
						Bundle b = new Bundle();
						ForwardModel fm = new ForwardModel(true,
								GamingFirstActivity.class);
						b.putSerializable("logined.forward.fragment", fm);
						startContentFragment(0, LoginFragment.class,b);
						return;
					}

					if (LocationUtils.getIntance().isOpenGpsWlan(
							getOwnerActivity())) {// 打开了
						startActivityForResult(new Intent(getOwnerActivity(),
								GamingFirstActivity.class), 200);

					} else {
						LocationUtils.getIntance().showTipsOpenGpsDialog(
								getOwnerActivity());
					}
				}
			});

			// One listener shared by the four promotion images. setJumpPic stores a JumpModel as
			// each image's tag, and jump receives it. An image with no tag yet, for example before
			// any promotion data loaded, opens GoodsDetailsFragment without arguments.
			View.OnClickListener promoidGoodsListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					JumpModel jumpModel = (JumpModel) v.getTag();

					if (jumpModel != null) {
						jump(jumpModel);
					} else {
						startContentFragment(200, GoodsDetailsFragment.class);
					}
				}
			};

			mWaterFall = view.findViewById(R.id.waterfall_layout);
			mImage1 = (ImageView) view.findViewById(R.id.image1);
			// Each promotion image takes half the screen width. On a 1080 px screen that is 540
			// px.
			int screenWidth = Platform.getScreenWidth(getOwnerActivity());
			int width = screenWidth / 2;
			int containerWidth = width - 10;
			// An UNSPECIFIED spec of 0 lets measure report each image's natural height from its
			// current drawable, without a parent limit.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			mImage1.measure(w, h);
			mImage1.getLayoutParams().width = width;
			mImage1.setOnClickListener(promoidGoodsListener);

			mImage2 = (ImageView) view.findViewById(R.id.image2);
			mImage2.measure(w, h);
			mImage2.getLayoutParams().width = width;
			mImage2.setOnClickListener(promoidGoodsListener);

			mImage3 = (ImageView) view.findViewById(R.id.image3);
			mImage3.measure(w, h);
			mImage3.setOnClickListener(promoidGoodsListener);
			mImage3.getLayoutParams().width = width;

			mImage4 = (ImageView) view.findViewById(R.id.image4);
			mImage4.setOnClickListener(promoidGoodsListener);
			mImage4.getLayoutParams().width = width;

			// The waterfall height is the natural height of image1 plus image3, the two stacked in
			// one column. Image4 is never measured, and image2 is not part of this sum.
			mWaterFall.getLayoutParams().height = mImage1.getMeasuredHeight()
					+ mImage3.getMeasuredHeight();

			mLogo  = (ImageView) bindView(R.id.logo);
		}

		// This part runs outside the null check on view and sizes all eight item images of each of
		// five category blocks. With a 1080 px screen, width is 540 and height is 580, 40 px
		// taller than wide.
		int screenWidth = Platform.getScreenWidth(getOwnerActivity());
		int screenHeight = Platform.getScreenHeight(getOwnerActivity());
		int width = screenWidth / 2;
		int height = width + 40;
		for (int i = 0; i < 5; i++) {
			View v = mInflater.inflate(R.layout.index_category_item, null);
			ImageView image1 = (ImageView) v.findViewById(R.id.item1)
					.findViewById(R.id.image);
			image1.getLayoutParams().width = width;
			image1.getLayoutParams().height = height;

			ImageView image2 = (ImageView) v.findViewById(R.id.item2)
					.findViewById(R.id.image);
			image2.getLayoutParams().width = width;
			image2.getLayoutParams().height = height;

			ImageView image3 = (ImageView) v.findViewById(R.id.item3)
					.findViewById(R.id.image);
			image3.getLayoutParams().width = width;
			image3.getLayoutParams().height = height;

			ImageView image4 = (ImageView) v.findViewById(R.id.item4)
					.findViewById(R.id.image);
			image4.getLayoutParams().width = width;
			image4.getLayoutParams().height = height;

			ImageView image5 = (ImageView) v.findViewById(R.id.item5)
					.findViewById(R.id.image);
			image5.getLayoutParams().width = width;
			image5.getLayoutParams().height = height;

			ImageView image6 = (ImageView) v.findViewById(R.id.item6)
					.findViewById(R.id.image);
			image6.getLayoutParams().width = width;
			image6.getLayoutParams().height = height;

			ImageView image7 = (ImageView) v.findViewById(R.id.item7)
					.findViewById(R.id.image);
			image7.getLayoutParams().width = width;
			image7.getLayoutParams().height = height;

			ImageView image8 = (ImageView) v.findViewById(R.id.item8)
					.findViewById(R.id.image);
			image8.getLayoutParams().width = width;
			image8.getLayoutParams().height = height;

			mClassifyViewList.add(v);
			// Passing getChildCount as the index appends each block after whatever the layout
			// already holds, so the blocks keep their loop order at the end of the scroll content.
			mScrollContent.addView(v, mScrollContent.getChildCount());
		}

		// Null makes each render method fall back to the JSON cached by the last successful
		// onSuccess.
		renderHotBanner(null);
		renderPromoGoods(null);
		renderCategoryGoods(null);
		requestIndex();
	}
	

	/**
	 * Fades the overlay from clear at the top to opaque once the scroll equals the banner height.
	 * With a 400 px pager and scrollY 100, alpha is 0.25. Past the pager height, alpha is not
	 * updated and keeps its last value. At or above the top, it is forced to 0.
	 */
	@Override
	public void onScrollChanged(int scrollY) {
		if (scrollY <= 0) {
			if (mAlpha.getAlpha() != 0) {
				mAlpha.setAlpha(0f);
			}
		} else {
			int height = mAutoScrollViewPager.getHeight();
			if (scrollY <= height) {
				mAlpha.setAlpha((float) scrollY / (float) height);
			}
		}
	}

	/**
	 * Sends the home data request with tag 4000 and an empty parameter map. The pull-to-refresh
	 * listener calls it too. The HttpConnection receives this fragment, and results come back
	 * through onSuccess or onFailure below.
	 */
	private void requestIndex() {
		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(4000);
		model.setShowProgress(false);
		HttpConnection httpConnection = new HttpConnection(this, model);
		Map<String, String> params = new HashMap<String, String>();
		httpConnection.request(getOwnerActivity(), 4000, 1,
				"/buyer/home/index.do", params);
	}

	/**
	 * The refresh animation ends before any check, so a null header, a null body or a failed parse
	 * still stops the spinner. Only header state 0 counts as success. Any other state shows the
	 * header message in a toast and leaves the screen unchanged.
	 */
	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		mPullToRefreshScrollView.onRefreshComplete();
		if (headerModel != null) {
			int state = headerModel.getState();
			if (state == 0) {
				if (obj != null) {
					IndexModel indexModel = JsonUtils.parseJson(obj.toString(),
							IndexModel.class);
					if (indexModel != null) {
						
						String hasNewMsg = indexModel.getHasNewMsg();
						// Only the exact string "1" shows the badge. Each such response makes a
						// new BadgeView on the message icon and replaces the field, and other
						// values leave the current badge as it is.
						if("1".equals(hasNewMsg)){
							badgeView = new BadgeView(mOwnerActivity, mMsg);
							badgeView.setText("");
							badgeView.show();
						}
						
						
						
						// The raw JSON for each list is cached by key. optString returns an empty
						// string for a missing key, and the render methods then treat that cache
						// as empty on the next launch.
						SharePreferenceUtils.setValue(getOwnerActivity(),
								"key.hotbanner.list",
								obj.optString("hotBannerList"));
						SharePreferenceUtils.setValue(getOwnerActivity(),
								"key.promogoods.list",
								obj.optString("promoGoodsList"));
						SharePreferenceUtils.setValue(getOwnerActivity(),
								"key.categorygoods.list",
								obj.optString("cateGoodsList"));

						// The parsed lists are rendered directly. A list that is null here makes
						// its render method read the cache that was just written above.
						List<JumpModel> hotBannerList = indexModel
								.getHotBannerList();
						renderHotBanner(hotBannerList);

						List<JumpModel> promoGoodsList = indexModel
								.getPromoGoodsList();
						renderPromoGoods(promoGoodsList);

						List<CategoryGoodsListModel> categoryGoodsList = indexModel
								.getCategoryGoodsList();
						renderCategoryGoods(categoryGoodsList);
					}
				}
			} else {
				MyToast.show(getOwnerActivity(), headerModel.getMsg());
			}
		}
	}

	/**
	 * Loads the model's picture into the image, using the placeholder options for positions 0 to
	 * 3, and stores the model as the click tag. The tag is set even when picUrl is empty, so the
	 * image still jumps on click. A null model leaves both the picture and the tag unchanged.
	 */
	private void setJumpPic(JumpModel jumpModel, ImageView mImage, int position) {
		if (jumpModel != null) {
			String picUrl = jumpModel.getPicUrl();
			Logger.i("jumppic", "picUrl:" + picUrl);
			if (!TextUtils.isEmpty(picUrl)) {
				DisplayImageOptions options = null;
				if(position == 0){
					options = GOODS_ITEM_IMAGE_OPTIONS_ONE;
				}else if(position == 1){
					options = GOODS_ITEM_IMAGE_OPTIONS_TWO;
				}else if(position == 2){
					options = GOODS_ITEM_IMAGE_OPTIONS_THREE;
				}else if(position == 3){
					options = GOODS_ITEM_IMAGE_OPTIONS_FOUR;
				}
				ImageManager.displayNetworkImage(picUrl, mImage,options);
			}

			mImage.setTag(jumpModel);
		}
	}

	/**
	 * Both helpers skip setVisibility when it would not change anything. setViewGone acts only on
	 * VISIBLE views, so an INVISIBLE view stays INVISIBLE.
	 */
	private void setViewGone(View view) {
		if (view != null) {
			int visiblity = view.getVisibility();
			if (visiblity == View.VISIBLE) {
				view.setVisibility(View.GONE);
			}
		}
	}

	private void setViewVisible(View view) {
		if (view != null) {
			int visiblity = view.getVisibility();
			if (visiblity != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only ends the pull-to-refresh animation here. The views keep whatever cached or earlier data
	 * they show.
	 */
	@Override
	public void onFailure(VolleyError volleyError,
			HttpRequestModel httpRequestModel) {
		super.onFailure(volleyError, httpRequestModel);
		mPullToRefreshScrollView.onRefreshComplete();
	}

	/**
	 * Picks the banner source in this order: the given list, then the cached JSON, then four
	 * bundled drawables when the cache is empty. The adapter is replaced only for a non-empty
	 * result. An empty server list, or cached JSON that parses to null, leaves the pages already
	 * showing.
	 */
	private void renderHotBanner(List<JumpModel> hotBannerList) {
		if (hotBannerList == null) {
			String str = SharePreferenceUtils.getString(getOwnerActivity(),
					"key.hotbanner.list");
			if (!TextUtils.isEmpty(str)) {
				Type type = new TypeToken<ArrayList<JumpModel>>() {
				}.getType();
				mTopCarouselJumpModels = (List) JsonUtils.parseJsonList(str, type);
			} else {
				JumpModel jumpModel = new JumpModel();
				jumpModel.setResource(R.drawable.banner1);

				JumpModel jumpModel2 = new JumpModel();
				jumpModel2.setResource(R.drawable.banner2);

				JumpModel jumpModel3 = new JumpModel();
				jumpModel3.setResource(R.drawable.banner3);

				JumpModel jumpModel4 = new JumpModel();
				jumpModel4.setResource(R.drawable.banner4);

				mTopCarouselJumpModels.add(jumpModel);
				mTopCarouselJumpModels.add(jumpModel2);
				mTopCarouselJumpModels.add(jumpModel3);
				mTopCarouselJumpModels.add(jumpModel4);
			}
		} else {
			mTopCarouselJumpModels = hotBannerList;
		}

		if (mTopCarouselJumpModels != null
				&& mTopCarouselJumpModels.size() > 0) {
			mTopCarouselImageAdapter.clear();
			mTopCarouselImageAdapter.append(mTopCarouselJumpModels);
		}
	}

	/**
	 * Fills the promotion grid only when exactly four models are present. Any other count leaves
	 * the images and their tags as they were. The list order is mapped crosswise: item 0 goes to
	 * image1, item 3 to image2, item 1 to image3 and item 2 to image4.
	 */
	private void renderPromoGoods(List<JumpModel> promoidGoodsModels) {
		if (promoidGoodsModels == null) {
			String str = SharePreferenceUtils.getString(getOwnerActivity(),
					"key.promogoods.list");
			if (!TextUtils.isEmpty(str)) {
				Type type = new TypeToken<ArrayList<JumpModel>>() {
				}.getType();
				promoidGoodsModels = (List) JsonUtils.parseJsonList(str, type);
			}
		}

		if (promoidGoodsModels != null && promoidGoodsModels.size() > 0
				&& promoidGoodsModels.size() == 4) {
			JumpModel promoidGoodsModel1 = promoidGoodsModels.get(0);
			JumpModel promoidGoodsModel2 = promoidGoodsModels.get(1);
			JumpModel promoidGoodsModel3 = promoidGoodsModels.get(2);
			JumpModel promoidGoodsModel4 = promoidGoodsModels.get(3);
			setJumpPic(promoidGoodsModel1, mImage1,0);
			setJumpPic(promoidGoodsModel4, mImage2,1);
			setJumpPic(promoidGoodsModel2, mImage3,2);
			setJumpPic(promoidGoodsModel3, mImage4,3);
		}
	}

	/**
	 * Renders up to five categories into the pre-inflated blocks. The count is capped at five
	 * because only five blocks exist, so a sixth category is dropped and never causes an index
	 * error. A null or empty list from both the argument and the cache leaves every block as it
	 * was.
	 */
	private void renderCategoryGoods(
			List<CategoryGoodsListModel> categoryGoodsModelList) {
		if (categoryGoodsModelList == null) {
			String str = SharePreferenceUtils.getString(getOwnerActivity(),
					"key.categorygoods.list");
			if (!TextUtils.isEmpty(str)) {
				Type type = new TypeToken<ArrayList<CategoryGoodsListModel>>() {
				}.getType();
				categoryGoodsModelList = (List) JsonUtils.parseJsonList(str, type);
			}
		}

		if (categoryGoodsModelList != null && categoryGoodsModelList.size() > 0) {
			int initViews = 5;
			int currentItemSize = categoryGoodsModelList.size();
			if (currentItemSize > initViews) {// 多了
				currentItemSize = initViews;
			} else {// 少了
				currentItemSize = categoryGoodsModelList.size();
			}
			// Blocks are hidden and then shown again only for non-null models, so a null entry
			// leaves its block hidden. Blocks past the list length stay hidden.
			for (int j = 0; j < mClassifyViewList.size(); j++) {
				View view = mClassifyViewList.get(j);
				setViewGone(view);
			}

			for (int j = 0; j < currentItemSize; j++) {
				CategoryGoodsListModel model = categoryGoodsModelList.get(j);
				if (model != null) {
					View view = mClassifyViewList.get(j);
					int visiblity = view.getVisibility();
					if (visiblity == View.GONE) {
						view.setVisibility(View.VISIBLE);
					}

					// The top image spans the full screen width and carries the CategoryGoodsModel
					// as its tag. A click opens GoodsListFragment filtered by that category's id
					// and name, with sort "1".
					String topPicUrl = model.getBigPicUrl();
					ImageView imageViewTop = (ImageView) view
							.findViewById(R.id.top);
					int screenWidth = Platform
							.getScreenWidth(getOwnerActivity());
					imageViewTop.getLayoutParams().width = screenWidth;
					ImageManager.displayNetworkImage(topPicUrl, imageViewTop,
							GOODS_CLASSIFY_TOP_IMAGE_OPTIONS);
					imageViewTop.setTag(model.getCategoryGoodsModel());
					imageViewTop.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							CategoryGoodsModel categoryGoodsModel= (CategoryGoodsModel) view
									.getTag();
							if (categoryGoodsModel != null) {
								Bundle bundle = new Bundle();
								FilterModel filterModel= new FilterModel();
								filterModel.setCateId(categoryGoodsModel.getCategoryId());
								filterModel.setSort("1");
								filterModel.setCateName(categoryGoodsModel.getCategoryName());
								bundle.putSerializable("key.filter", filterModel);
								startContentFragment(200, GoodsListFragment.class,bundle);
							}
						}
					});

					View item1 = view.findViewById(R.id.item1);
					View item2 = view.findViewById(R.id.item2);
					View item3 = view.findViewById(R.id.item3);
					View item4 = view.findViewById(R.id.item4);
					View item5 = view.findViewById(R.id.item5);
					View item6 = view.findViewById(R.id.item6);
					View item7 = view.findViewById(R.id.item7);
					View item8 = view.findViewById(R.id.item8);

					// One listener serves all eight items and reads the GoodsModel from the
					// clicked view's tag. The tag is set in the loop below before the item becomes
					// visible.
					View.OnClickListener goodsItemListener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("goods",
									(GoodsModel) view.getTag());
							startContentFragment(200,
									GoodsDetailsFragment.class, bundle);
						}
					};

					item1.setOnClickListener(goodsItemListener);
					item2.setOnClickListener(goodsItemListener);
					item3.setOnClickListener(goodsItemListener);
					item4.setOnClickListener(goodsItemListener);
					item5.setOnClickListener(goodsItemListener);
					item6.setOnClickListener(goodsItemListener);
					item7.setOnClickListener(goodsItemListener);
					item8.setOnClickListener(goodsItemListener);

					View[] views = new View[] { item1, item2, item3, item4,
							item5, item6, item7, item8 };
					// All eight slots are hidden first. Only slots for this category's goods are
					// shown again, so leftovers from an earlier render disappear. A goods list
					// that is empty, null or longer than eight leaves all eight slots hidden.
					setViewGone(item1);
					setViewGone(item2);
					setViewGone(item3);
					setViewGone(item4);
					setViewGone(item5);
					setViewGone(item6);
					setViewGone(item7);
					setViewGone(item8);

					List<GoodsModel> goodsModels = model.getGoodsList();
					if (goodsModels != null && goodsModels.size() > 0
							&& goodsModels.size() <= 8) {
						int size = goodsModels.size();
						if (size % 2 != 0) {// 奇数时用下一格占位，不显示折扣且不可点击
							// With an odd count, the slot right after the last goods item stays in
							// the grid, so the last row has two cells. For 3 goods, views[3]
							// (item4) becomes that filler. Because the count is at most 8 and odd,
							// it is at most 7, and views[size] is always in range. A slot that is
							// already INVISIBLE is left as it is.
							View sep1View = views[size];
							int sep1ViewVisiblity = sep1View.getVisibility();
							if (sep1ViewVisiblity != View.INVISIBLE) {
								if (sep1ViewVisiblity != View.VISIBLE) {
									sep1View.setVisibility(View.VISIBLE);
								}
								TextView tv1 = (TextView) sep1View
										.findViewById(R.id.discount);
								int tv1Visiblity = tv1.getVisibility();
								if (tv1Visiblity == View.VISIBLE) {
									tv1.setVisibility(View.INVISIBLE);
								}
							}
							sep1View.setOnClickListener(null);
						}

						for (int i = 0; i < size; i++) {
							GoodsModel goodsModel = goodsModels.get(i);

							if (goodsModel != null) {
								String picUrl = goodsModel.getBigLogoUrl();
								View viewItem = views[i];

								TextView textViewDiscount = (TextView) viewItem
										.findViewById(R.id.discount);
								int itemViewVisiblity = textViewDiscount
										.getVisibility();
								// Restores the discount label on a slot that an earlier odd-count
								// render used as a filler, then shows the slot and tags it with
								// its goods.
								if (itemViewVisiblity == View.INVISIBLE) {
									textViewDiscount.setVisibility(View.VISIBLE);
								}

								setViewVisible(viewItem);
								viewItem.setTag(goodsModel);
								if (!TextUtils.isEmpty(picUrl)) {
									ImageManager
											.displayNetworkImage(
													picUrl,
													(ImageView) viewItem
															.findViewById(R.id.image),
													GOODS_CLASSIFY_ITEM_IMAGE_OPTIONS);
								}

								String name = goodsModel.getName();
								if (!TextUtils.isEmpty(name)) {
									TextView mName = (TextView) viewItem
											.findViewById(R.id.name);
									mName.setText(name);
								}

								// The list price is shown struck through, and the store price is
								// shown as the selling price. A price that is missing or does not
								// parse counts as 0. So when both are missing, the two are equal
								// and the discount label is hidden.
								float price1 = 0;
								String price = goodsModel.getPrice();
								if (!TextUtils.isEmpty(price)) {
									TextView mPrice = (TextView) viewItem
											.findViewById(R.id.price);
									mPrice.getPaint().setFlags(
											Paint.STRIKE_THRU_TEXT_FLAG);
									mPrice.setText("￥" + price);
									try {
										price1 = Float.parseFloat(price);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								float price2 = 0;
								String storePrice = goodsModel.getStorePrice();
								if (!TextUtils.isEmpty(storePrice)) {
									TextView mDiscountPrice = (TextView) viewItem
											.findViewById(R.id.discount_price);
									mDiscountPrice.setText("￥" + storePrice);
									try {
										price2 = Float.parseFloat(storePrice);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								TextView mDiscount = (TextView) viewItem
										.findViewById(R.id.discount);
								if (price1 == price2) {
									int dislogVisiblity = mDiscount
											.getVisibility();
									if (dislogVisiblity == View.VISIBLE) {
										mDiscount.setVisibility(View.GONE);
									}
								} else {
									int dislogVisiblity = mDiscount
											.getVisibility();
									if (dislogVisiblity == View.GONE) {
										mDiscount.setVisibility(View.VISIBLE);
									}
								}

								// getTextSize returns pixels. The span below enlarges the digits
								// before the decimal point by 8 px over the label's own size.
								int textSize = (int) mDiscount.getTextSize();
								// The discount in tenths is storePrice / price * 10. Price 100 and
								// store price 85 give "8.5" plus the 折 suffix, with the dot at
								// index 1. When either price is 0, the label keeps whatever text
								// it had before.
								if (price1 > 0 && price2 > 0) {
									float zhe = price2 / price1;
									zhe = zhe * 10;
									String discount = String.format("%.1f",
											zhe)
											+ "折";
									int index = discount.indexOf(".");
									if (index > 0) {
										String s = discount.substring(
												index + 1, discount.length());
										// A zero after the dot is dropped. Price 100 and store
										// price 80 give "8.0", which becomes "8" plus the 折
										// suffix. The span still covers indexes 0 to index, which
										// is just the whole-number digits.
										if (!TextUtils.isEmpty(s)
												&& s.equals("0")) {
											discount = discount.substring(0, index)
													+ "折";
										}

										SpannableString ss = new SpannableString(
												discount);
										AbsoluteSizeSpan ass = new AbsoluteSizeSpan(
												textSize + 8);
										ss.setSpan(ass, 0, index,
												Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										mDiscount.setText(ss);
									} else {
										mDiscount.setText(discount);
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
