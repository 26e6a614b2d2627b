/*
 * Shows the buyer's personal center: a header that switches between an account panel and a login
 * prompt, four order-count badges, a message dot, and rows that open order, account, service and
 * web screens. Login state comes from sticky EventBus events: a User sticky means a session
 * exists, and a UserInfo sticky holds the last loaded profile. Whenever a User is present (on
 * first view setup, on a fragment result, or on a "user" string event), the home request is
 * POSTed. onSuccess parses the reply into UserInfo, posts it back as sticky and calls renderData,
 * which fills the header and badges. Clicks re-read the sticky UserInfo and either open the target
 * or open LoginFragment with a ForwardModel that names the target.
 */
package com.calrezo.buyer.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.customerservice.fragment.AfterSalesListFragment;
import com.calrezo.buyer.gaminggoods.mygoldpoint.fragment.PersonGoldPointFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.msg.fragment.SysMsgFragment;
import com.calrezo.buyer.order.activitys.OrderMineActivity;
import com.calrezo.buyer.personal.fragment.AboutUsFragment;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.fragment.MyAccountFragment;
import com.calrezo.buyer.personal.fragment.SettingFragment;
import com.calrezo.buyer.personal.fragment.WebFragment;
import com.calrezo.buyer.personal.model.OrderStatus;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.personal.view.BadgeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides BaseFragment hooks for layout id, view setup, fragment results, HTTP success and
 * failure callbacks, and clicks, since every listener registered in setListener is this fragment.
 */
public class PersonalFragment extends BaseFragment {

	private ImageView mBack;
	private ImageView mMsg;
	private TextView mTitle;
	private RelativeLayout mNoLogin;
	private RelativeLayout mAccount;
	private RelativeLayout mOrder;
	private CircleImageView mPhoto;
	private TextView mName;
	private ImageView mPayment;
	private LinearLayout mPaymentLL;
	private ImageView mDeliver;
	private LinearLayout mDeliverLL;
	private ImageView mTake;
	private LinearLayout mTakeLL;
	private ImageView mCustomerService;
	private LinearLayout mCustomerServiceLL;
	private TextView mGoldPoint;
	private TextView mServiceCenter;
	private TextView mIntroduce;
	private TextView mSettings;
	/**
	 * Cached copy of the sticky UserInfo, where null means logged out for click routing; it is
	 * re-read from EventBus at the start of onClick, renderData and each refresh path.
	 */
	private UserInfo mUserInfo;

	/**
	 * Count badges on the four order-status icons; setOrderStatus sets them by status id, and all
	 * of them are hidden whenever no User sticky exists.
	 */
	private BadgeView badgeView_payment, badgeView_deliver, badgeView_take,
			badgeView_cs;
	/**
	 * Dot badge on the message icon, shown with empty text when the profile reports a new message.
	 */
	private BadgeView badgeViewMsg;
	/**
	 * Uses one placeholder for loading, empty URL and failure, caches in memory and on disk, and
	 * decodes as RGB_565, which takes two bytes per pixel instead of four for ARGB_8888.
	 */
	public static final DisplayImageOptions GOODS_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.goods_item_default_bg)
			.showImageForEmptyUri(R.drawable.goods_item_default_bg)
			.showImageOnFail(R.drawable.goods_item_default_bg)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	@Override
	protected int getViewId() {
		return R.layout.fragment_personal;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sticky registration immediately delivers the latest sticky String event, so a "user"
		// event posted before this fragment existed still reaches onEvent; it is paired with the
		// unregister in onDestroy.
		EventBus.getDefault().registerSticky(this);
	}

	/**
	 * Refreshes after a child screen returns, for example from login or an account edit: with a
	 * User sticky the profile is refetched with a progress dialog, and without one every badge is
	 * cleared.
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		User user = EventBus.getDefault().getStickyEvent(User.class);
		mUserInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		// Only the logged-out layout is applied here; switching to the account panel waits for
		// renderData after a successful request.
		if (mUserInfo == null) {
			mAccount.setVisibility(View.GONE);
			mNoLogin.setVisibility(View.VISIBLE);
		}
		if (user != null) {
			requestUserInfo(true);
		} else {
			badgeView_payment.hide();
			badgeView_deliver.hide();
			badgeView_take.hide();
			badgeView_cs.hide();
			badgeViewMsg.hide();
		}
	}

	/**
	 * Sends a POST with no parameters to the home endpoint, tagged 3012, which is the only request
	 * code onSuccess parses. isShowLoading lets the event-driven refresh run without a progress
	 * dialog.
	 */
	private void requestUserInfo(boolean isShowLoading) {
		HttpRequestModel httpRequestModel = new HttpRequestModel();
		httpRequestModel.setRequestTag(3012);
		httpRequestModel.setShowProgress(isShowLoading);
		HttpConnection httpConnection = new HttpConnection(this,
				httpRequestModel);
		Map<String, String> mParams = new HashMap<String, String>();
		String url = "/buyer/user/myhome.do";
		// method 1: POST
		httpConnection.request(getOwnerActivity(),
				3012, 1, url, mParams);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops EventBus from holding this fragment and
		// calling onEvent against views that are gone.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Only the exact string "user" triggers anything, and it repeats the onFragmentResult refresh
	 * without a progress dialog; null, empty and other strings are ignored.
	 */
	public void onEvent(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			if ("user".equals(msg)) {
				User user = EventBus.getDefault().getStickyEvent(User.class);
				mUserInfo = EventBus.getDefault().getStickyEvent(
						UserInfo.class);
				if (mUserInfo == null) {
					mAccount.setVisibility(View.GONE);
					mNoLogin.setVisibility(View.VISIBLE);
				}
				if (user != null) {
					requestUserInfo(false);
				} else {
					badgeView_payment.hide();
					badgeView_deliver.hide();
					badgeView_take.hide();
					badgeView_cs.hide();
					badgeViewMsg.hide();
				}
			} 
		}
	}

	/**
	 * Binds views and attaches badges before calling setListener, which also starts the first
	 * profile load.
	 */
	@Override
	protected void initView(View view) {
		mBack = (ImageView) bindView(R.id.goback_iv);
		mMsg = (ImageView) bindView(R.id.right_icon_iv);
		mMsg.setImageResource(R.drawable.btn_common_msgimage);
		mTitle = (TextView) bindView(R.id.title_tv);
		mAccount = (RelativeLayout) bindView(R.id.user_account_relative);
		mNoLogin = (RelativeLayout) bindView(R.id.user_no_login_relative);
		mOrder = (RelativeLayout) bindView(R.id.order_relative);
		mPhoto = (CircleImageView) bindView(R.id.user_photo);
		mName = (TextView) bindView(R.id.name_tv);
		mPayment = (ImageView) bindView(R.id.not_payment_tv);
		mDeliver = (ImageView) bindView(R.id.not_deliver_tv);
		mTake = (ImageView) bindView(R.id.not_take_tv);
		mCustomerService = (ImageView) bindView(R.id.customer_service_tv);
		mGoldPoint = (TextView) bindView(R.id.my_gold_point_tv);
		mServiceCenter = (TextView) bindView(R.id.service_center_tv);
		mIntroduce = (TextView) bindView(R.id.introduce_tv);
		mSettings = (TextView) bindView(R.id.setting_tv);
		mPaymentLL = (LinearLayout) bindView(R.id.not_payment_ll);
		mDeliverLL = (LinearLayout) bindView(R.id.not_deliver_ll);
		mTakeLL = (LinearLayout) bindView(R.id.not_take_deliver_ll);
		mCustomerServiceLL = (LinearLayout) bindView(R.id.customer_service_ll);
		// The badges must exist before setListener runs, because its logged-out branch calls hide
		// on each one.
		badgeView_payment = new BadgeView(mOwnerActivity, mPayment);
		badgeView_deliver = new BadgeView(mOwnerActivity, mDeliver);
		badgeView_take = new BadgeView(mOwnerActivity, mTake);
		badgeView_cs = new BadgeView(mOwnerActivity, mCustomerService);
		badgeViewMsg = new BadgeView(mOwnerActivity, mMsg);
		mTitle.setText("个人中心");
		setListener();
	}

	/**
	 * Routes every clickable row to onClick and then performs the initial login check, the
	 * first-load counterpart of onFragmentResult and the "user" event.
	 */
	private void setListener() {
		mNoLogin.setOnClickListener(this);
		mMsg.setOnClickListener(this);
		mAccount.setOnClickListener(this);
		mOrder.setOnClickListener(this);
		mPaymentLL.setOnClickListener(this);
		mDeliverLL.setOnClickListener(this);
		mTakeLL.setOnClickListener(this);
		mCustomerServiceLL.setOnClickListener(this);
		mGoldPoint.setOnClickListener(this);
		mServiceCenter.setOnClickListener(this);
		mSettings.setOnClickListener(this);
		mIntroduce.setOnClickListener(this);
		User user = EventBus.getDefault().getStickyEvent(User.class);
		mUserInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		mBack.setVisibility(View.GONE);
		if (mUserInfo == null) {
			mAccount.setVisibility(View.GONE);
			mNoLogin.setVisibility(View.VISIBLE);
		}

		if (user != null)
			requestUserInfo(true);
		else {
			badgeView_payment.hide();
			badgeView_deliver.hide();
			badgeView_take.hide();
			badgeView_cs.hide();
			badgeViewMsg.hide();
		}
	}

	/**
	 * Runs only after a successful home request, so it forces the account panel visible before
	 * checking UserInfo. It reads back the sticky copy that onSuccess has just posted. An empty
	 * icon URL falls back to the default logo, and an empty nickname falls back to a prompt text.
	 */
	private void renderData() {
		mAccount.setVisibility(View.VISIBLE);
		mNoLogin.setVisibility(View.GONE);
		mUserInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		if (mUserInfo != null) {
			String iconUrl = mUserInfo.getIconUrl();
			if (!TextUtils.isEmpty(iconUrl)) {
				ImageManager.displayNetworkImage(iconUrl, mPhoto);
			} else {
				mPhoto.setImageResource(R.drawable.ic_personal_logo);
			}

			String nickName = mUserInfo.getNickName();
			if (TextUtils.isEmpty(nickName)) {
				mName.setText("请设置昵称");
			} else {
				mName.setText(nickName);
			}

			// Only the string "1" shows the message dot; null, empty or any other value hides it.
			// Setting empty text gives a dot without a number.
			String hasMsg = mUserInfo.getHasNewMsg();
			if (!TextUtils.isEmpty(hasMsg)) {
				if (hasMsg.equals("1")) {
					badgeViewMsg.setText("");
					badgeViewMsg.show();
				} else
					badgeViewMsg.hide();
			} else
				badgeViewMsg.hide();
			setOrderStatus();
		}
	}

	/**
	 * Maps each entry to a badge by statusId: 10 to payment, 20 to deliver, 30 to take, and 60 to
	 * customer service, while other ids are skipped. For example, id "20" with total "3" shows 3
	 * on the deliver badge, and total "0" hides it. A non-numeric id or total skips only that
	 * entry through the caught exception. With duplicate ids the later entry wins, and badges
	 * whose id is absent keep their previous state.
	 */
	private void setOrderStatus() {

		// mUserInfo is non-null here because renderData checks it before calling.
		List<OrderStatus> list = mUserInfo.getOrderStatus();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				OrderStatus orderStatus = list.get(i);
				int total = 0;
				try {
					switch (Integer.parseInt(orderStatus.getStatusId())) {
					case 10:
						total = Integer.parseInt(orderStatus.getTotal());
						if (total > 0) {
							badgeView_payment.setText(String.valueOf(total));
							badgeView_payment.show();
						} else
							badgeView_payment.hide();
						break;
					case 20:
						total = Integer.parseInt(orderStatus.getTotal());
						if (total > 0) {
							badgeView_deliver.setText(String.valueOf(total));
							badgeView_deliver.show();
						} else
							badgeView_deliver.hide();
						break;
					case 30:
						total = Integer.parseInt(orderStatus.getTotal());
						if (total > 0) {
							badgeView_take.setText(String.valueOf(total));
							badgeView_take.show();
						} else
							badgeView_take.hide();
						break;
					case 60:
						total = Integer.parseInt(orderStatus.getTotal());
						if (total > 0) {
							badgeView_cs.setText(String.valueOf(total));
							badgeView_cs.show();
						} else
							badgeView_cs.hide();
						break;

					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Acts only when a header is present. State 0 with code 3012 parses the orderStatus array
	 * separately, attaches it to the UserInfo parsed from the whole object, and posts it sticky
	 * before renderData so that renderData's re-read sees the new data. State 3809201 only shows
	 * the login prompt when nothing is cached, and any other state shows the server message when
	 * it is non-empty.
	 */
	@Override
	public void onSuccess(int requestCode, JSONObject result,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, result, headerModel, httpRequestModel);
		if (headerModel != null) {
			if (headerModel.getState() == 0) {
				switch (requestCode) {
				case 3012:
					try {
						// getJSONArray throws when orderStatus is absent, and in that case no
						// UserInfo is stored and the view is not updated.
						List<OrderStatus> mOrderStatusList = JsonUtils
								.parseJsonList(
										result.getJSONArray("orderStatus")
												.toString(),
										new TypeToken<List<OrderStatus>>() {
										}.getType());
						mUserInfo = JsonUtils.parseJson(result.toString(),
								UserInfo.class);
						mUserInfo.setOrderStatus(mOrderStatusList);
						// Replaces the previous sticky UserInfo for all subscribers and for later
						// getStickyEvent reads, including the click routing below.
						EventBus.getDefault().postSticky(mUserInfo);
						renderData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			} else if (headerModel.getState() == 3809201) {
				if (mUserInfo == null) {
					mAccount.setVisibility(View.GONE);
					mNoLogin.setVisibility(View.VISIBLE);
				}
			} else {
				String msg = headerModel.getMsg();
				if (!TextUtils.isEmpty(msg)) {
					MyToast.show(mOwnerActivity, msg);
				}
			}
		}
	}

	/**
	 * A network-level failure only shows an error message; the layout and badges keep their
	 * current state.
	 */
	@Override
	public void onFailure(VolleyError volleyError,
			HttpRequestModel httpRequestModel) {
		super.onFailure(volleyError, httpRequestModel);
		VolleyErrorUtil.showError(mOwnerActivity, volleyError);
	}

	/**
	 * Each destination opens directly when UserInfo is non-null. Otherwise LoginFragment opens
	 * with a ForwardModel under "logined.forward.fragment" that names the destination. The
	 * ForwardModel(true, ...) form is used only with OrderMineActivity, and the order-tab rows add
	 * key "order_state_index" with 10, 20 or 30, matching the extra sent when logged in.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Re-read on every click so routing follows the current sticky UserInfo rather than the
		// value cached at the last refresh.
		mUserInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		Bundle bundle;
		Intent intent;
		switch (v.getId()) {
		case R.id.user_no_login_relative:
			if (mUserInfo != null) {
				startContentFragment(0, MyAccountFragment.class);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(MyAccountFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.user_account_relative:
			if (mUserInfo != null) {
				startContentFragment(0, MyAccountFragment.class);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(MyAccountFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.order_relative:
			if (mUserInfo != null) {
				intent = new Intent(getActivity(), OrderMineActivity.class);
				startActivityForResult(intent, 200);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(true, OrderMineActivity.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.not_payment_ll:
			intent = new Intent(getActivity(), OrderMineActivity.class);
			intent.putExtra("order_state_index", 10);
			if (mUserInfo != null) {
				startActivityForResult(intent, 200);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(true, OrderMineActivity.class);
				model.setKey("order_state_index");
				model.setValue(10);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.not_deliver_ll:
			intent = new Intent(getActivity(), OrderMineActivity.class);
			intent.putExtra("order_state_index", 20);
			if (mUserInfo != null) {
				startActivityForResult(intent, 200);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(true, OrderMineActivity.class);
				model.setKey("order_state_index");
				model.setValue(20);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.not_take_deliver_ll:
			if (mUserInfo != null) {
				intent = new Intent(getActivity(), OrderMineActivity.class);
				intent.putExtra("order_state_index", 30);
				startActivityForResult(intent, 200);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(true, OrderMineActivity.class);
				model.setKey("order_state_index");
				model.setValue(30);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.customer_service_ll:
			if (mUserInfo != null) {
				startContentFragment(AfterSalesListFragment.class);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(AfterSalesListFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		case R.id.my_gold_point_tv:
			if (mUserInfo != null) {
				startContentFragment(0, PersonGoldPointFragment.class);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(PersonGoldPointFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		// The title and URL go into the bundle before the login branch, so LoginFragment receives
		// them together with the ForwardModel.
		case R.id.service_center_tv:
			bundle = new Bundle();
			bundle.putString("title", mServiceCenter.getText().toString());
			bundle.putString("url", Constants.HOST_WAP
					+ "/service/index.html?apptype=buyer");
			if (mUserInfo != null) {
				startContentFragment(0, WebFragment.class, bundle);
			} else {
				ForwardModel model = new ForwardModel(WebFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		// The introduction page opens without any login check.
		case R.id.introduce_tv:
			bundle = new Bundle();
			bundle.putString("title", mIntroduce.getText().toString());
			bundle.putString("url", Constants.HOST_WAP + "/by/introduce.html");
			startContentFragment(10, WebFragment.class, bundle);
			break;
		case R.id.setting_tv:
			startContentFragment(SettingFragment.class);
			break;
		case R.id.about_us_tv:
			startContentFragment(AboutUsFragment.class);
			break;
		case R.id.right_icon_iv:
			if (mUserInfo != null) {
				startContentFragment(0, SysMsgFragment.class);
			} else {
				bundle = new Bundle();
				ForwardModel model = new ForwardModel(SysMsgFragment.class);
				bundle.putSerializable("logined.forward.fragment", model);
				startContentFragment(0, LoginFragment.class, bundle);
			}
			break;
		}
	}

	/**
	 * Opens LoginFragment without a ForwardModel when nothing is cached, and reports whether a
	 * UserInfo was present.
	 */
	@SuppressWarnings("unused")
	private boolean checkLogin() {
		if (mUserInfo == null) {
			startContentFragment(LoginFragment.class);
			return false;
		}
		return true;
	}
	
}
