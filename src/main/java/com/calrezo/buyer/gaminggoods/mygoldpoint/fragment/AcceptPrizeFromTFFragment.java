/*
 * Lets the user claim a won prize, either physical goods sent to an address (type "1") or a
 * phone-number prize (type "2"). On creation it reads the HistoryModel argument and requests the
 * receiver address list (tag 100). The reply chooses an address, and setMessage fills the matching
 * panel and wires its claim button to accept. accept posts the claim (tag 200) with the action id
 * and the address id or phone number, and success forwards to AcceptDetailFragment. The address
 * and contact pickers update addrid or the phone field through onActivityResult, and historyModel,
 * betGoodsInfoModel and addrid are shared across these steps.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoodsReceiverModel;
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

public class AcceptPrizeFromTFFragment extends BaseFragment implements
		OnClickListener, TextWatcher {
	/**
	 * lin_nomal and lin_mobile are the two prize panels, and setMessage makes at most one of them
	 * visible.
	 */
	private LinearLayout lin_nomal, lin_mobile, back;
	private Bundle bundle;
	private ImageView pic_mobile, pic_nomal, mobileType_img;
	private EditText mobile;
	private TextView address, person, tel, mobileType, name_nomal, name_mobile,
			time, number, pricetv;
	private Button nomal_btn, mobile_btn;// 领取按钮
	private HistoryModel historyModel;

	/**
	 * Request codes given to startActivityForResult; onActivityResult branches on them to tell a
	 * contact pick from an address pick.
	 */
	private int REQUEST_CONTACT = 1, ADDRESS_REQ = 0x1001;
	/**
	 * Set in setMessage; accept and the tag-200 reply read it, so neither may run before the
	 * address reply has been handled.
	 */
	private BetGoodsInfoModel betGoodsInfoModel;
	private RelativeLayout address_message;
	/**
	 * Address id sent when claiming a type "1" prize; it starts as the chosen default address and
	 * is replaced by the address picker.
	 */
	private String addrid;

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
		// The watcher is attached before any text is set, so every later setText, including the
		// phone from history and a picked contact, re-evaluates the claim button.
		mobile.addTextChangedListener(this);
		mobileType = (TextView) view.findViewById(R.id.mobileType);
		mobileType_img = (ImageView) view.findViewById(R.id.mobileType_img);
		mobile_btn = (Button) view.findViewById(R.id.mobile_btn);

		back.setOnClickListener(this);
		address_message.setOnClickListener(this);

		// Arguments are kept as a field because the no-address path forwards this same bundle to
		// AddressModifyFragment.
		bundle = getArguments();
		if (bundle != null) {
			historyModel = (HistoryModel) bundle.getSerializable("historyModel");
		}

		// Both panels stay hidden until the tag-100 reply reaches setMessage.
		getReceiveraddres();
	}

	/**
	 * Requests the receiver address list with tag 100 and no parameters; onSuccess handles the
	 * reply.
	 */
	private void getReceiveraddres() {
		HttpRequestModel httpRequestModel = new HttpRequestModel();
		httpRequestModel.setRequestTag(100);
		HttpConnection httpConnection = new HttpConnection(this,
				httpRequestModel);
		Map<String, String> params = new HashMap<String, String>();
		httpConnection.request(getOwnerActivity(), 100, 1,
				"/buyer/user/receiveraddrlist.do ", params);
	}

	/**
	 * Only actionid is always sent; type "1" adds addrid, type "2" adds the trimmed phone text,
	 * and any other type sends actionid alone.
	 */
	private void accept() {
		HttpRequestModel httpRequestModel = new HttpRequestModel();
		httpRequestModel.setRequestTag(200);
		HttpConnection httpConnection = new HttpConnection(this,
				httpRequestModel);
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionid", historyModel.getActionId());
		if (betGoodsInfoModel.getPrizeGoodsType().equals("1")) {
			params.put("addrid", addrid);
		} else if (betGoodsInfoModel.getPrizeGoodsType().equals("2")) {
			params.put("phone", mobile.getText().toString().trim());
		}
		httpConnection.request(getOwnerActivity(), 200, 1,
				"/buyer/bet/submitdrawprize.do ", params);
	}

	/**
	 * goodsReceiverModel may be null for a type "2" prize, since only the type "1" branch reads
	 * it. Each text is set only when non-empty, so layout defaults remain otherwise.
	 */
	private void setMessage(HistoryModel historyModel,
			GoodsReceiverModel goodsReceiverModel) {
		betGoodsInfoModel = historyModel.getBetGoodsInfoModel();
		if (betGoodsInfoModel.getPrizeGoodsType().equals("1")) {

			if (!TextUtils.isEmpty(betGoodsInfoModel.getSmallLogoUrl())) {
				ImageManager.displayNetworkImage(
						betGoodsInfoModel.getSmallLogoUrl(), pic_nomal,
						NORMAL_IMAGE_OPTIONS);
			}
			if (!TextUtils.isEmpty(betGoodsInfoModel.getName())) {
				name_nomal.setText(betGoodsInfoModel.getName());
			}
			if (!TextUtils.isEmpty(historyModel.getLuckybetSeq())) {
				number.setText("中奖号: " + historyModel.getLuckybetSeq());
			}
			if (!TextUtils.isEmpty(historyModel.getDrawTime())) {
				time.setText("中奖时间: " + historyModel.getDrawTime());
			}
			if (!TextUtils.isEmpty(goodsReceiverModel.getName())) {
				person.setText(goodsReceiverModel.getName());
			}
			if (!TextUtils.isEmpty(goodsReceiverModel.getPhone())) {
				tel.setText(goodsReceiverModel.getPhone());
			}
			if (!TextUtils.isEmpty(goodsReceiverModel.getAreaName())) {
				address.setText(goodsReceiverModel.getAreaName());
			}

			// accept sends this id unless the address picker replaces it first.
			addrid = goodsReceiverModel.getId();
			nomal_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					accept();
				}
			});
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
			if (!TextUtils.isEmpty(historyModel.getPhone())) {
				mobile.setText(historyModel.getPhone());
			}
			// Opens the system contact picker; the choice returns through onActivityResult under
			// REQUEST_CONTACT.
			mobileType_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_PICK);
					intent.setData(ContactsContract.Contacts.CONTENT_URI);
					startActivityForResult(intent, REQUEST_CONTACT);
				}
			});
			mobile_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					accept();
				}
			});
			// setOnClickListener marks a view clickable, so the button state is recomputed after
			// the listener is attached; without this an invalid number could still be submitted.
			afterTextChanged(mobile.getText());
			lin_mobile.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Shows nothing for an empty URI and the default goods background on failure, and caches on
	 * disk. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null).showImageOnFail(R.drawable.new_goods_item_default_bg)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Reads the EditText directly and ignores s, so setMessage can call it with any value. A valid
	 * number makes the button highlighted and clickable, and anything else makes it grey and
	 * unclickable.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String mobile_num = mobile.getText().toString().trim();
		boolean mobilenumber = StringUtils.isMobileNO(mobile_num);
		if (mobilenumber) {
			mobile_btn.setBackgroundResource(R.drawable.button_select);
			mobile_btn.setClickable(true);
		} else {
			mobile_btn.setBackgroundResource(R.drawable.btn_grey);
			mobile_btn.setClickable(false);
		}
	}

	/**
	 * For each row of the picked contact, queries its phone rows by contact_id and keeps the last
	 * number seen. A contact with several numbers yields the last one; one with none leaves an
	 * empty string, which clears the field and disables the button.
	 */
	private void backContact(Intent data) {
		String PhoneNumber = "";
		Uri uri = data.getData();
		ContentResolver contentResolver = getOwnerActivity()
				.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		while (cursor.moveToNext()) {
			String ContactId = cursor.getString(cursor.getColumnIndex("_id"));
			Cursor phone = contentResolver.query(Phone.CONTENT_URI, null,
					"contact_id=" + ContactId, null, null);
			while (phone.moveToNext()) {
				PhoneNumber = phone
						.getString(phone.getColumnIndex(Phone.NUMBER));

			}
			phone.close();
		}
		mobile.setText(PhoneNumber);
		cursor.close();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns null data, which is ignored.
		if (requestCode == REQUEST_CONTACT) {

			if (data == null) {
				return;
			}
			backContact(data);
		}
		// The picked address replaces addrid and the shown address; its id is also shown as a
		// toast.
		if (requestCode == ADDRESS_REQ) {
			if (data == null) {
				return;
			}
			Serializable serializable = data
					.getSerializableExtra("address_key");
			Address mAddress = (Address) serializable;
			addrid = mAddress.getId();
			person.setText(mAddress.getName());
			tel.setText(mAddress.getPhone());
			address.setText(mAddress.getAreaName());
			MyToast.show(getOwnerActivity(), mAddress.getId());
		}
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		// A reply with no header or a nonzero state is dropped without any message.
		if (headerModel != null && headerModel.getState() == 0) {
			if (requestCode == 100) {
				try {
					List<GoodsReceiverModel> goodsReceiverModelList = new ArrayList<GoodsReceiverModel>();
					if (!obj.isNull("receiverAddrList")) {
						String result = obj.getJSONArray("receiverAddrList")
								.toString();
						goodsReceiverModelList = JsonUtils.parseJsonList(
								result,
								new TypeToken<List<GoodsReceiverModel>>() {
								}.getType());
					}
					GoodsReceiverModel goodsReceiverModel = null;
					// With no address, a recharge prize shows its number form; for any other prize
					// the user is sent to add one with the same arguments bundle.
					if (goodsReceiverModelList.size() == 0 && historyModel.getBetGoodsInfoModel().getPrizeGoodsType().equals("2")) {
						setMessage(historyModel, null);
					} else if (goodsReceiverModelList.size() == 0) {
						MyToast.show(getOwnerActivity(), "请设置收货地址");
						getOwnerActivity().forwardFragment(
								new AddressModifyFragment(), bundle);
					} else {
						// The loop does not stop at a match, so the last address marked "1" wins.
						// With A(0), B(1), C(1) it picks C, and with none marked it falls back to
						// the first.
						for (int i = 0; i < goodsReceiverModelList.size(); i++) {
							if (goodsReceiverModelList.get(i).getIsDefault()
									.equals("1")) {
								goodsReceiverModel = goodsReceiverModelList
										.get(i);
							}
						}
						if (goodsReceiverModel == null) {
							goodsReceiverModel = goodsReceiverModelList.get(0);
						}
						setMessage(historyModel, goodsReceiverModel);
					}

				} catch (Exception e) {
					// A parse failure is only printed and leaves both panels hidden.
					e.printStackTrace();
				}
			} else if (requestCode == 200) {
				// A new local bundle carries actionid and the prize type to the detail screen; the
				// argument bundle is not reused.
				Bundle bundle = new Bundle();
				bundle.putString("actionid", historyModel.getActionId());
				bundle.putString("prizeGoodsType",
						betGoodsInfoModel.getPrizeGoodsType());
				getOwnerActivity().forwardFragment(new AcceptDetailFragment(),
						bundle);
				MyToast.show(getOwnerActivity(), "领取奖品成功");

			}

		}

	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		super.onFailure(error, httpRequestModel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			getOwnerActivity().backFragment();
			break;
		case R.id.address_message:
			Intent intent = new Intent(getOwnerActivity(),
					OrderRecvAdressMangActivity.class);
			intent.putExtra("need_click_back", true);
			// The address manager is started from the owner activity with need_click_back set, and
			// a picked address returns as address_key under ADDRESS_REQ.
			getOwnerActivity().startActivityForResult(intent, ADDRESS_REQ);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 with result 200 reloads the address list, which runs setMessage again with
		// the new data.
		if (requestCode == 1000 && resultCode == 200) {
			getReceiveraddres();
		}
	}
}
