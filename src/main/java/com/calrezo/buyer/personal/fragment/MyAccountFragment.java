/*
 * Shows the signed-in buyer's profile and lets the user edit the avatar, sex and birthday here, or
 * open other screens for nickname, region, delivery address and password. Profile data comes from
 * the sticky UserInfo event on EventBus, and renderData copies it into the views. Each edit first
 * sets mAction and then calls changeInfo, which posts to modifyprofiles.do with request tag 3014.
 * onSuccess switches on that same mAction to update the view and re-post the changed UserInfo as
 * sticky, so mAction must not change between a request and its response. For the avatar, the path
 * is ImagePick, then the system crop activity, then MediaStore path lookup, then upload, then
 * changeInfo with the returned material id.
 */
package com.calrezo.buyer.personal.fragment;

import android.app.Dialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.fragment.ProvinceFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.image.upload.http.ResponseInfo;
import com.calrezo.buyer.common.listener.ImageUploaderListener;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.ImagePick;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.order.activitys.OrderRecvAdressMangActivity;
import com.calrezo.buyer.personal.model.UserInfo;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the birthday picker reports back to onDateSet. Every clickable
 * row and the dialog buttons use this fragment as their listener, and onClick dispatches them.
 */
public class MyAccountFragment extends BaseFragment implements
		DatePickerDialog.OnDateSetListener {
	private static final String IDCARD_KEY = "idCard";
	/**
	 * Local file path of the cropped avatar image; it is also saved in preferences under
	 * IDCARD_KEY.
	 */
	private String picImg;
	private TextView mNickName;
	private RelativeLayout mNickNameRL;
	private RelativeLayout mDeliverAddressRL;
	private ImageView mBack;
	private TextView mTitle;
	private RelativeLayout mPhotoRL;
	private RelativeLayout mDistrictRL;
	private RelativeLayout mSexRL;
	private RelativeLayout mBirthdayRL;
	private RelativeLayout mChangePwdRL;
	private CircleImageView mPhoto;
	private TextView mPhone;
	private TextView mAddress;
	private TextView mBirthday;
	/**
	 * Set by the upload callback and sent to the server as the avatar value.
	 */
	private String materiaId;
	/**
	 * Full URL of the uploaded image, shown in mPhoto once the profile update succeeds.
	 */
	private String picUrl;
	private ImagePick mImagePick;
	private TextView mSex;
	private RadioButton mSecret;
	private RadioButton mMale;
	private RadioButton mFemale;
	/**
	 * Built once in setListener and reused each time the sex row is clicked, so radio states carry
	 * over between openings.
	 */
	private Dialog mDialog;
	private View root;
	private UserInfo userInfo;
	private int mAction; // 2标识更改性别，3标识更改头像，4标识更改生日
	/**
	 * Holds the label text of the checked radio button; sex2Int turns it back into the code the
	 * server expects.
	 */
	private String mSexStr;
	/**
	 * mYear, mMonth and mDay keep the chosen date from onDateSet until onSuccess writes it. Month
	 * and day are zero-padded to two digits.
	 */
	private int mYear;
	private String mMonth;
	private String mDay;
	private String mDate;
	/**
	 * Tells the crop result apart from ImagePick's own request codes in onActivityResult.
	 */
	private static final int CROP_REQUEST_CODE = 1;

	@Override
	protected int getViewId() {
		return R.layout.fragment_my_account;
	}

	@Override
	protected void initView(View view) {

		mBack = (ImageView) bindView(R.id.goback_iv);
		mTitle = (TextView) bindView(R.id.title_tv);
		mPhotoRL = (RelativeLayout) bindView(R.id.photo_relative);
		mNickNameRL = (RelativeLayout) bindView(R.id.nick_name_relative);
		mDistrictRL = (RelativeLayout) bindView(R.id.district_relative);
		mSexRL = (RelativeLayout) bindView(R.id.sex_relative);
		mBirthdayRL = (RelativeLayout) bindView(R.id.birthday_relative);
		mDeliverAddressRL = (RelativeLayout) bindView(R.id.deliver_address_relative);
		mChangePwdRL = (RelativeLayout) bindView(R.id.change_pwd_relative);
		mPhone = (TextView) bindView(R.id.phone_tv);
		mNickName = (TextView) bindView(R.id.nick_name_tv);
		mAddress = (TextView) bindView(R.id.address_tv);
		mBirthday = (TextView) bindView(R.id.birthday_tv);
		mPhoto = (CircleImageView) bindView(R.id.photo_iv);
		mSex = (TextView) bindView(R.id.sex_tv);
		// ImagePick gets this fragment, so its results arrive in onActivityResult and reach it
		// through the else branch.
		mImagePick = new ImagePick(getActivity(), this);
		mTitle.setText("我的账户");
		setListener();
	}

	private void setListener() {
		mBack.setOnClickListener(this);
		mPhotoRL.setOnClickListener(this);
		mNickNameRL.setOnClickListener(this);
		mDistrictRL.setOnClickListener(this);
		mSexRL.setOnClickListener(this);
		mBirthdayRL.setOnClickListener(this);
		mDeliverAddressRL.setOnClickListener(this);
		mChangePwdRL.setOnClickListener(this);
		OnCheckedChanged checkedChanged = new OnCheckedChanged();
		mDialog = new Dialog(getActivity(), R.style.DialogStyle);
		root = LayoutInflater.from(getActivity()).inflate(
				R.layout.sex_pick_layout, null);
		mSecret = (RadioButton) root.findViewById(R.id.secret_rb);
		mSecret.setOnCheckedChangeListener(checkedChanged);
		mMale = (RadioButton) root.findViewById(R.id.male_rb);
		mMale.setOnCheckedChangeListener(checkedChanged);
		mFemale = (RadioButton) root.findViewById(R.id.female_rb);
		mFemale.setOnCheckedChangeListener(checkedChanged);
		root.findViewById(R.id.confirm).setOnClickListener(this);
		root.findViewById(R.id.cancel).setOnClickListener(this);
		// Takes the latest sticky profile once the views are bound, because renderData writes into
		// them.
		userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		renderData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// registerSticky hands any existing sticky UserInfo to onEvent right away. onDestroy
		// undoes this registration.
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Child screens such as nickname or region may have posted a new sticky profile, so it is
		// re-read and re-rendered.
		userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
		renderData();
	}

	/**
	 * Keeps the field current but does not redraw; callers that need the screen refreshed call
	 * renderData themselves.
	 */
	public void onEvent(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	private void renderData() {

		// The phone number comes from preferences, not UserInfo, so it is shown even when no
		// profile exists yet.
		String phone = SharePreferenceUtils.getString(
				BuyerApplication.getInstance(), "login_phone");
		if (!TextUtils.isEmpty(phone)) {
			mPhone.setText(phone);
		}
		if (userInfo == null) {
			return;
		}

		String icon = userInfo.getIconUrl();
		if (!TextUtils.isEmpty(icon)) {
			ImageManager.displayNetworkImage(icon,
					(CircleImageView) bindView(R.id.photo_iv));
		} else {
			mPhoto.setImageResource(R.drawable.ic_personal_logo);
		}
		String nickeName = userInfo.getNickName();
		if (!TextUtils.isEmpty(nickeName)) {
			mNickName.setText(nickeName);
		}
		// Parts are joined without separators, for example province, city and district names run
		// together.
		String address = userInfo.getProvinceName() + userInfo.getCityName()
				+ userInfo.getDistrictName();
		if (!TextUtils.isEmpty(address)) {
			mAddress.setText(address);
		}
		String sex = userInfo.getSex();
		if (!TextUtils.isEmpty(sex)) {
			// Codes "1", "2" and "3" become display labels; any other code yields an empty label.
			mSexStr = int2Sex(sex);
			mSex.setText(mSexStr);
		}
		String birthday = userInfo.getBirthday();
		if (!TextUtils.isEmpty(birthday)) {
			// Expects yyyy-MM-dd, the same form onSuccess stores. For example, "1990-05-07" is
			// shown as 1990年05月07日.
			String[] birth = birthday.split("-");
			mBirthday.setText(birth[0] + "年" + birth[1] + "月" + birth[2] + "日");
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 返回按钮
		case R.id.goback_iv:
			mOwnerActivity.backToMain(3);
			break;
		case R.id.cancel:
			mDialog.dismiss();
			break;
		// mSexStr has already been set by the radio listener. mAction is set first because
		// changeInfo and onSuccess both read it, and the empty argument is ignored for action 2.
		case R.id.confirm:
			mDialog.dismiss();
			mAction = 2;
			changeInfo("");
			break;
		// 修改头像
		case R.id.photo_relative:
			mImagePick.show();
			break;
		// 修改昵称
		case R.id.nick_name_relative:
			ChangeNickNameFragment changeNickNameFragment = new ChangeNickNameFragment();
			mOwnerActivity.forwardFragment(changeNickNameFragment);
			break;
		// 修改地区
		case R.id.district_relative:
			ProvinceFragment provinceFragment = new ProvinceFragment();
			mOwnerActivity.forwardFragment(provinceFragment);
			break;
		// 修改性别
		case R.id.sex_relative:
			// Checks the radio button that matches the stored code, which also fires the listener
			// and sets mSexStr.
			String sex = userInfo != null ? userInfo.getSex() : null;
			if ("1".equals(sex)) {
				mMale.setChecked(true);
			}
			if ("2".equals(sex)) {
				mFemale.setChecked(true);
			}
			if ("3".equals(sex)) {
				mSecret.setChecked(true);
			}
			mDialog.setContentView(root);
			mDialog.show();
			break;
		// 修改生日
		case R.id.birthday_relative:
			Calendar now = Calendar.getInstance();
			String birthday = mBirthday.getText().toString();
			if (!TextUtils.isEmpty(birthday)) {
				// Turns the shown label back into numbers. 1990年05月07日 becomes "1990-05-07-", and
				// split drops the trailing empty piece, leaving [1990, 05, 07]. The month is
				// reduced by one because the picker uses zero-based months, as Calendar.MONTH does
				// in the else branch.
				String[] births = birthday.replace("年", "-").replace("月", "-")
						.replace("日", "-").split("-");
				DatePickerDialog dpd = DatePickerDialog.newInstance(this,
						Integer.parseInt(births[0]),
						Integer.parseInt(births[1]) - 1,
						Integer.parseInt(births[2]));
				dpd.show(mOwnerActivity.getFragmentManager(), "datePicker");
			} else {
				DatePickerDialog dpd = DatePickerDialog.newInstance(this,
						now.get(Calendar.YEAR), // Initial year selection
						now.get(Calendar.MONTH), // Initial month selection
						now.get(Calendar.DAY_OF_MONTH) // Inital day selection
						);
				dpd.show(mOwnerActivity.getFragmentManager(), "datePicker");
			}
			break;
		case R.id.deliver_address_relative:
			mOwnerActivity.startActivity(new Intent(mOwnerActivity,
					OrderRecvAdressMangActivity.class));
			break;
		case R.id.change_pwd_relative:
			ChangePwdFragment changePwdFragment = new ChangePwdFragment();
			mOwnerActivity.forwardFragment(changePwdFragment);
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		// Only tag 3014 is handled. State 0 counts as success; any other state shows the server
		// message if there is one.
		if (headerModel != null) {
			switch (requestCode) {
			case 3014:
				if (headerModel.getState() == 0) {
					// Falls back to the sticky event when the field was never filled.
					if (userInfo == null) {
						userInfo = EventBus.getDefault().getStickyEvent(
								UserInfo.class);
					}
					switch (mAction) {
					case 2:
						mSex.setText(mSexStr);
						// Without any profile yet there is none to update and re-post.
						if (userInfo != null) {
							userInfo.setSex(sex2Int(mSexStr));
							EventBus.getDefault().postSticky(userInfo);
						}
						break;
					case 3:
						// The image is displayed even if picUrl is empty, but only a non-empty URL
						// is stored and re-posted.
						ImageManager.getImageLoader().displayImage(picUrl,
								mPhoto);
						if (!TextUtils.isEmpty(picUrl)) {
							userInfo.setIconUrl(picUrl);
							EventBus.getDefault().postSticky(userInfo);
						}
						break;
					case 4:
						// Stored as yyyy-MM-dd so renderData's split on "-" reads it back later.
						userInfo.setBirthday(mYear + "-" + mMonth + "-" + mDay);
						EventBus.getDefault().postSticky(userInfo);
						mBirthday.setText(mYear + "年" + mMonth + "月" + mDay + "日");
					default:
						break;
					}
					MyToast.show(mOwnerActivity, "修改成功");
				} else {
					String msg = headerModel.getMsg();
					if (!TextUtils.isEmpty(msg)) {
						CustomDialog.showDialog(mOwnerActivity, msg);
					}
				}
				break;
			}
		}
	}

	/**
	 * Inverse of int2Sex; a label outside the three known ones gives an empty code.
	 */
	private String sex2Int(String mSexStr) {
		String sex = "";
		if ("男".equals(mSexStr)) {
			sex = "1";
		}
		if ("女".equals(mSexStr)) {
			sex = "2";
		}
		if ("保密".equals(mSexStr)) {
			sex = "3";
		}
		return sex;
	}

	private String int2Sex(String mSexStr) {
		String sex = "";
		if (mSexStr.equals("1")) {
			sex = "男";
		}
		if (mSexStr.equals("2")) {
			sex = "女";
		}
		if (mSexStr.equals("3")) {
			sex = "保密";
		}
		return sex;
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		super.onFailure(error, httpRequestModel);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A matching fragment request and result pair means a child screen finished, so the
		// profile is reloaded.
		if (requestCode == requestCodeForFragment
				&& resultCode == resultCodeForFragment) {
			userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
			renderData();
		}
		if (requestCode == CROP_REQUEST_CODE) {
			if (data != null) {
				// Because crop() sets return-data, the cropped bitmap arrives inline in the "data"
				// extra.
				Bitmap imgBitmap = data.getParcelableExtra("data");
				if (imgBitmap != null) {
					Uri uriImageData;
					// When the crop result has no Uri, the bitmap is inserted into MediaStore to
					// get one.
					if (data.getData() != null) {
						uriImageData = data.getData();
					} else {
						uriImageData = Uri
								.parse(MediaStore.Images.Media.insertImage(
										getOwnerActivity()
												.getContentResolver(),
										imgBitmap, null, null));
					}
					if (uriImageData != null) {
						String filePath = "";
						String[] proj = { MediaStore.Images.Media.DATA };
						// Queries the DATA column to turn the Uri into a file path.
						// loadInBackground runs synchronously on the calling thread here, and
						// filePath stays "" if no row comes back.
						CursorLoader cursorLoader = new CursorLoader(
								getOwnerActivity(), uriImageData, proj, null,
								null, null);
						Cursor cursor = cursorLoader.loadInBackground();
						if (cursor != null) {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								filePath = cursor.getString(column_index);
							}
							cursor.close();
						}
						picImg = filePath;
						// The upload reply is read as data.uploadResultList[0]. Its materialId is
						// what the server receives, while fullFilePath is kept for display after
						// success.
						ImageManager.getImageUpLoader().qiniuUpload(picImg,
								new ImageUploaderListener() {

									@Override
									public void onUploadComplete(String key,
											ResponseInfo info, JSONObject obj) {
										try {
											JSONObject data = obj
													.getJSONObject("data");
											if (data != null) {
												JSONArray upLoadResult = data
														.getJSONArray("uploadResultList");
												materiaId = upLoadResult
														.getJSONObject(0)
														.optString("materialId");
												picUrl = upLoadResult.getJSONObject(
														0).optString(
														"fullFilePath");
												if (TextUtils.isEmpty(picUrl)) {
													picUrl = "";
												}
												// The profile update is sent only when a material id
												// came back.
												if (!TextUtils
														.isEmpty(materiaId)) {
													mAction = 3;
													changeInfo(materiaId);
												}
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									@Override
									public void onUploadFail(String key,
											ResponseInfo info, JSONObject obj) {
										MyToast.show(mOwnerActivity, "图片上传失败");
									}
								});
						// Saves the path right after the upload starts, whatever the upload's
						// outcome.
						SharePreferenceUtils.setValue(this.getOwnerActivity(),
								IDCARD_KEY, picImg);
					}
				}
			}
		} else {
			// Any other request code goes to ImagePick, which hands back the chosen image's Uri
			// for cropping.
			mImagePick.onActivityResult(requestCode, resultCode, data,
					new ImagePick.MyUri() {

						@Override
						public void getUri(Uri uri) {
							crop(uri);
						}
					});
		}
	}

	/**
	 * Sends action as mAction and val: for action 2 val is derived from mSexStr, and for actions 3
	 * and 4 it is the argument. Tag 3014 routes the response to onSuccess.
	 */
	private void changeInfo(String param) {
		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(3014);
		HttpConnection connection = new HttpConnection(this, model);
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", String.valueOf(mAction));
		switch (mAction) {
		case 2:
			String type = sex2Int(mSexStr);
			params.put("val", type);
			break;
		case 3:
			params.put("val", param);
			break;
		case 4:
			params.put("val", param);
			break;
		}
		connection.request(mOwnerActivity, 3014, 1,
				"/buyer/user/modifyprofiles.do", params);
	}

	private void crop(Uri uri) {
		// Asks for a square 300 by 300 JPEG crop, with the bitmap returned in the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	/**
	 * Builds today's date and the chosen date as yyyyMMdd strings, parses both, and rejects a
	 * birthday after today. For example, monthOfYear 0 and dayOfMonth 9 become "01" and "09", so
	 * both strings are always eight digits.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMon = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		String cName = new String();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");

		curMon = curMon + 1;
		String cMon = String.format("%02d", curMon);
		String cDay = String.format("%02d", curDay);
		cName = curYear + cMon + cDay;

		mYear = year;
		mMonth = String.format("%02d", (monthOfYear + 1));
		mDay = String.format("%02d", dayOfMonth);
		mDate = year + mMonth + mDay;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		try {
			Date date1 = format.parse(mDate);
			Date date2 = format.parse(cName.toString());
			// before() is strict, so choosing today is allowed.
			if (date2.before(date1)) {
				MyToast.show(mOwnerActivity, "生日不能设置在今天之后");
			} else {
				// The server receives the date as yyyy-MM-dd.
				sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				mDate = sDateFormat.format(date1);
				mAction = 4;
				changeInfo(mDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the label of whichever button becomes checked and ignores uncheck events, so mSexStr
	 * always names the last checked choice.
	 */
	class OnCheckedChanged implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				mSexStr = buttonView.getText().toString();
			}
		}
	}
}
