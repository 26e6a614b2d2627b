/*
 * Shows a won prize and lets the user claim it. initView reads the prize model and action id from
 * the arguments, then asks the server for the saved receiver addresses. onSuccess picks an address
 * and calls setMessage, which fills either the goods panel (type "1", with an address) or the
 * recharge panel (type "2", with a phone number). Both panels' buttons call accept, which posts
 * the claim; a successful claim broadcasts a refresh and opens AcceptDetailFragment. The fields
 * addrid, betGoodsInfoModel and the two prize models carry state between these callbacks, and the
 * claim buttons only get listeners once setMessage has run.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.draw.model.DrawModel;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.order.activitys.OrderRecvAdressMangActivity;
import com.calrezo.buyer.order.fragment.AddressModifyFragment;
import com.calrezo.buyer.order.model.Address;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 领取奖品页面
 */
public class AcceptFragment extends BaseFragment implements View.OnClickListener,
		TextWatcher {
	/*** loading 的样式 */
	public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null)
			.showImageOnFail(R.drawable.new_goods_item_default_bg)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	private RelativeLayout address_message;
	private LinearLayout back, lin_nomal, lin_mobile;
	private ImageView pic_nomal, pic_mobile, mobileType_img;
	private TextView name_nomal, name_mobile, number, time, person, tel,
			address, pricetv, mobileType;
	private Button nomal_btn, mobile_btn;
	private EditText mobile;
	/**
	 * Kept so that onSuccess can pass the same arguments on to AddressModifyFragment when no
	 * address exists.
	 */
	private Bundle bundle;
	/**
	 * addrid is set by setMessage from the shown address and is sent only for type "1" prizes.
	 */
	private String addrid, actionid, prizeGoodsType;
	/**
	 * Either model may arrive in the arguments; setMessage reads drawModel first and historyModel
	 * last, so historyModel's values win there when both are present.
	 */
	private HistoryModel historyModel;
	private DrawModel drawModel;
	private BetGoodsInfoModel betGoodsInfoModel;

	/**
	 * Request code for the contacts picker; onActivityResult matches on it.
	 */
	private int REQUEST_CONTACT = 1;
	/**
	 * Request code used when the address row opens the address manager activity.
	 */
	private int ADDRESS_REQ = 4097;

	/**
	 * Starts empty, so the size check in onSuccess still works when the response has no
	 * receiverAddrList key; each successful fetch replaces it.
	 */
	List<Address> receiverAddrList = new ArrayList<Address>();

	@Override
	protected int getViewId() {
		return R.layout.fragment_accept;
	}

	@Override
	protected void initView(View view) {
		back = (LinearLayout) view.findViewById(R.id.back);
		lin_nomal = (LinearLayout) view.findViewById(R.id.lin_nomal);
		pic_nomal = (ImageView) view.findViewById(R.id.pic_nomal);
		name_nomal = (TextView) view.findViewById(R.id.name_nomal);
		number = (TextView) view.findViewById(R.id.number);
		time = (TextView) view.findViewById(R.id.time);
		person = (TextView) view.findViewById(R.id.person);
		tel = (TextView) view.findViewById(R.id.tel);
		address = (TextView) view.findViewById(R.id.address);
		nomal_btn = (Button) view.findViewById(R.id.nomal_btn);
		address_message = (RelativeLayout) view
				.findViewById(R.id.address_message);

		lin_mobile = (LinearLayout) view.findViewById(R.id.lin_mobile);
		pic_mobile = (ImageView) view.findViewById(R.id.pic_mobile);
		name_mobile = (TextView) view.findViewById(R.id.name_mobile);
		pricetv = (TextView) view.findViewById(R.id.pricetv);
		mobile = (EditText) view.findViewById(R.id.mobile);
		mobile.addTextChangedListener(this);
		mobileType = (TextView) view.findViewById(R.id.mobileType);
		mobileType_img = (ImageView) view.findViewById(R.id.mobileType_img);
		mobile_btn = (Button) view.findViewById(R.id.mobile_btn);

		back.setOnClickListener(this);
		address_message.setOnClickListener(this);

		// When historyModel is present, its action id overrides any "actionid" string passed in
		// the arguments.
		bundle = getArguments();
		if (bundle != null) {
			historyModel = (HistoryModel) bundle
					.getSerializable("historyModel_key");
			actionid = bundle.getString("actionid");
			drawModel = (DrawModel) bundle.getSerializable("drawmodel_key");
			if (historyModel != null) {
				actionid = historyModel.getActionId();
			}
		}
		// Each initView fires the address fetch; its reply comes back to onSuccess with request
		// code 100.
		getReceiveraddres();

	}

	/**
	 * 接收方地址
	 */
	private void getReceiveraddres() {
		HttpRequestModel model = new HttpRequestModel();
		// Tag 100 routes the reply to the address branch of onSuccess; the request carries no
		// parameters.
		model.setRequestTag(100);
		HttpConnection connection = new HttpConnection(this, model);
		Map<String, String> params = new HashMap<String, String>();
		connection.request(this.getOwnerActivity(), 100, 1,
				"/buyer/user/receiveraddrlist.do", params);
	}

	/**
	 * 领取中奖
	 */
	private void accept() {
		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(200);
		HttpConnection connection = new HttpConnection(this, model);
		Map<String, String> params = new HashMap<String, String>();
		// An empty action id is left out of the request instead of being sent blank.
		if (!TextUtils.isEmpty(actionid)) {
			params.put("actionid", actionid);
		}
		if (historyModel != null) {
			betGoodsInfoModel = historyModel.getBetGoodsInfoModel();
		}
		// drawModel is checked after historyModel here, so its goods info is used when both models
		// exist.
		if (drawModel != null) {
			betGoodsInfoModel = drawModel.getBetGoodsInfoModel();
		}

		// Without goods info no request is made, so a tap on a claim button does nothing.
		if (betGoodsInfoModel != null) {
			// prizeGoodsType 奖品类型(1为实物，2为充值)
			if ("1".equals(betGoodsInfoModel.getPrizeGoodsType())) {
				params.put("addrid", addrid);
			} else if ("2".equals(betGoodsInfoModel.getPrizeGoodsType())) {
				// The trimmed field text is sent, matching what afterTextChanged checks.
				params.put("phone", mobile.getText().toString().trim());
			}

			// The reply arrives in onSuccess under code 200, which opens the detail page.
			connection.request(this.getOwnerActivity(), 200, 1,
					"/buyer/bet/submitdrawprize.do ", params);
		}
	}

	/**
	 * 展示收货地址
	 * 
	 * @param receiverAddr
	 */
	private void setMessage(Address receiverAddr) {
		String getLuckybetSeq = "";// 中奖号
		String getDrawTime = "";// 中奖时间
		String phone = "";// 手机号
		// Values start as empty strings, so a missing model leaves the related text views
		// unchanged.
		if (drawModel != null) {
			betGoodsInfoModel = drawModel.getBetGoodsInfoModel();
			getLuckybetSeq = drawModel.getLuckybetSeq();
			getDrawTime = drawModel.getEndTime();
			phone = drawModel.getPhone();
		}
		if (historyModel != null) {
			betGoodsInfoModel = historyModel.getBetGoodsInfoModel();
			getLuckybetSeq = historyModel.getLuckybetSeq();
			getDrawTime = historyModel.getEndTime();
			phone = historyModel.getPhone();
		}
		if (betGoodsInfoModel != null) {
			// prizeGoodsType 奖品类型(1为实物，2为充值)
			if (betGoodsInfoModel.getPrizeGoodsType().equals("1")) {
				if (!TextUtils.isEmpty(betGoodsInfoModel.getSmallLogoUrl())) {
					ImageManager.displayNetworkImage(
							betGoodsInfoModel.getSmallLogoUrl(), pic_nomal,
							NORMAL_IMAGE_OPTIONS);
				}
				if (!TextUtils.isEmpty(betGoodsInfoModel.getName())) {
					name_nomal.setText(betGoodsInfoModel.getName());
				}
				if (!TextUtils.isEmpty(getLuckybetSeq)) {
					number.setText("中奖号: " + getLuckybetSeq);
				}
				if (!TextUtils.isEmpty(getDrawTime)) {
					time.setText("中奖时间: " + getDrawTime);
				}
				// With a null address, the earlier person, phone and address texts remain and
				// addrid keeps its previous value.
				if (receiverAddr != null) {
					if (!TextUtils.isEmpty(receiverAddr.getName())) {
						person.setText(receiverAddr.getName());
					}
					if (!TextUtils.isEmpty(receiverAddr.getPhone())) {
						tel.setText(receiverAddr.getPhone());
					}
					// The area and street are joined with a space; for example, area "A" and
					// street "B" display as "A B".
					StringBuffer strAddress = new StringBuffer();
					strAddress.append(receiverAddr.getAreaName()).append(" ")
							.append(receiverAddr.getPostAddr());
					address.setText(strAddress.toString());
					addrid = receiverAddr.getId();
				}

				// Listeners are reassigned on every call, so repeated setMessage calls still leave
				// one claim handler per button.
				nomal_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						accept();
					}
				});

				// Only the panel matching the prize type becomes visible; the other stays as the
				// layout defines it.
				lin_nomal.setVisibility(View.VISIBLE);
			} else if (betGoodsInfoModel.getPrizeGoodsType().equals("2")) {
				if (!TextUtils.isEmpty(betGoodsInfoModel.getSmallLogoUrl())) {
					ImageManager.displayNetworkImage(
							betGoodsInfoModel.getSmallLogoUrl(), pic_mobile,
							NORMAL_IMAGE_OPTIONS);
				}
				if (!TextUtils.isEmpty(betGoodsInfoModel.getName())) {
					name_mobile.setText(betGoodsInfoModel.getName());
				}
				if (!TextUtils.isEmpty(betGoodsInfoModel.getPrice())) {
					pricetv.setText("￥ " + betGoodsInfoModel.getPrice());
				}
				if (!TextUtils.isEmpty(phone)) {
					mobile.setText(phone);
				}

				// The icon opens the system contacts picker, and the chosen contact returns
				// through onActivityResult.
				mobileType_img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setData(ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(intent, REQUEST_CONTACT);
					}
				});

				mobile_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						accept();
					}
				});

				// When no stored phone is filled in, setText never fires the watcher, so this
				// direct call sets the button's starting state.
				afterTextChanged(mobile.getText());
				lin_mobile.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The field itself is read rather than s; both hold the same text. The claim button is
		// clickable only when StringUtils.isMobileNO accepts the trimmed number.
		String mobile_num = mobile.getText().toString().trim();
		if (StringUtils.isMobileNO(mobile_num)) {
			mobile_btn.setBackgroundResource(R.drawable.button_select);
			mobile_btn.setClickable(true);
		} else {
			mobile_btn.setBackgroundResource(R.drawable.btn_grey);
			mobile_btn.setClickable(false);
		}
	}

	/**
	 * For each contact row behind the picked URI, phone rows are queried by contact id and the
	 * last number read wins. If none is found, the field is set to an empty string, and the
	 * watcher then greys out the button.
	 */
	private void backContact(Intent intent) {
		String PhoneNumber = "";
		Uri uri = intent.getData();
		ContentResolver cr = getOwnerActivity().getContentResolver();
		Cursor cursor = cr.query(uri, null, null, null, null);
		while (cursor.moveToNext()) {
			String ContactId = cursor
					.getString(cursor.getColumnIndex(BaseColumns._ID));
			Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
					+ "=" + ContactId, null, null);
			while (phone.moveToNext()) {
				PhoneNumber = phone.getString(phone.getColumnIndex(Phone.DATA1));
			}
			phone.close();
		}
		mobile.setText(PhoneNumber);
		cursor.close();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent means the picker returned nothing, so the field is left as it was.
		if (requestCode == REQUEST_CONTACT) {// 直接进入手机中的通讯录
			if (data == null) {
				return;
			}
			backContact(data);
		}
		if (requestCode == ADDRESS_REQ) {// 选择收货地址时使用的回降值
			if (data == null) {
				return;
			}
			// The address returned by the manager activity is only reported as a toast of its id.
			Serializable obj = data.getSerializableExtra("address_key");
			Address mAddress = (Address) obj;
			MyToast.show(getOwnerActivity(), mAddress.getId());
		}

	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {

		// The error helper runs on every reply before the state check, so server messages show
		// even when the state is not 0.
		com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(this.getOwnerActivity(), headerModel);
		// 如果head返回的状态为正确时；
		if (headerModel != null && headerModel.getState() == 0) {
			Address receiverAddr = null;

			if (requestCode == 100) {

				try {
					if (!obj.isNull("receiverAddrList")) {

						String result = obj.getJSONArray("receiverAddrList")
								.toString();
						receiverAddrList = JsonUtils.parseJsonList(result,
								new TypeToken<List<Address>>() {
								}.getType());
					}
					// The last address with isDefault "1" wins, and the first address is the
					// fallback; for example, [A "0", B "1", C "1"] picks C, and [A "0", B "0"]
					// picks A.
					if (receiverAddrList.size() != 0) {
						for (int i = 0; i < receiverAddrList.size(); i++) {
							if (receiverAddrList.get(i).getIsDefault()
									.equals("1")) {
								receiverAddr = receiverAddrList.get(i);
							}
						}
						if (receiverAddr == null) {
							receiverAddr = receiverAddrList.get(0);
						}

						
						setMessage(receiverAddr);
						
					} else if (historyModel != null ? "2".equals(historyModel.getBetGoodsInfoModel().getPrizeGoodsType())
							: drawModel != null && "2".equals(drawModel.getBetGoodsInfoModel().getPrizeGoodsType())) {
						// A recharge prize needs no address, so its number form is shown.
						setMessage(null);
					} else {
						// With no saved address and a prize that needs one, the user is sent to the
						// address editor with this page's original arguments.
						MyToast.show(this.getOwnerActivity(), "请设置收货地址");
						getOwnerActivity().forwardFragment(
								new AddressModifyFragment(), bundle);
					}

				} catch (Exception e) {
					// Parse errors are only printed, so the page stays unfilled and no redirect
					// happens.
					e.printStackTrace();
				}

			} else if (requestCode == 200) {

				// A fresh local bundle shadows the field and carries the action id and whichever
				// models exist to the detail page.
				Bundle bundle = new Bundle();
				bundle.putString("actionid", actionid);
				if (historyModel != null) {
					bundle.putSerializable("historyModel_key", historyModel);
				}
				if (drawModel != null) {
					bundle.putSerializable("drawmodel_key", drawModel);
				}
				// 更新 前一个界面
				this.getOwnerActivity().sendBroadcast(
						new Intent("refresh_data_gaming_goods_ui"));

				getOwnerActivity().forwardFragment(new AcceptDetailFragment(),
						false, bundle);

				MyToast.show(this.getOwnerActivity(), "领取奖品成功");

			}
		}
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel requestModel) {
		// Failures are left entirely to the base class handling.
		super.onFailure(error, requestModel);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			getOwnerActivity().backFragment();
			break;


		// Opens the address manager with the "need_click_back" flag set, using the ADDRESS_REQ
		// request code.
		case R.id.address_message:
			Intent intent = new Intent(getOwnerActivity(),
					OrderRecvAdressMangActivity.class);
			intent.putExtra("need_click_back", true);
			getOwnerActivity().startActivityForResult(intent, ADDRESS_REQ);
			break;

		default:
			break;
		}

	}

	/*
	 * 从添加/编辑页面回调
	 */
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Checks run in this order: a "modify.address" flag triggers a refetch, then a returned
		// address is shown directly; only without either does the request and result code pair
		// decide.
		if (null != data) {
			Bundle bundle = data.getExtras();
			if (null != bundle) {
				boolean isModify = bundle.getBoolean("modify.address", false);// 是否是修改地址的回调
				if (isModify) {
					getReceiveraddres();
					return;
				}
				Address address = (Address) bundle
						.getSerializable("address_key");
				if (null != address) {
					setMessage(address);
					return;
				}
			}
		}
		// A request code of 1000 with result 200 closes this page; any other result refetches the
		// addresses.
		if (requestCode == 1000 && resultCode == 200) {
			getOwnerActivity().backFragment();
		} else {
			getReceiveraddres();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Result 2000 is set on the owner activity before the base class handles the back press.
		getOwnerActivity().setResult(2000);
		return super.onBackPressed();
	}

}
