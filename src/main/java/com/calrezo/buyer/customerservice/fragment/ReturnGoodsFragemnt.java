/*
 * Runs the return-goods request screen: it shows the item from the "model" argument, collects a
 * description and up to three cropped photos, and then submits the request. Photos flow from
 * ImagePick to crop() and then into onActivityResult, which saves each bitmap to a fixed file
 * through photoFile and records its path in onePhoto, twoPhoto or threePhoto. When submit passes
 * Judge, mHandler uploads the existing photo files one at a time, in slot order. Each upload
 * callback posts the next step, and after the third slot Obtain_Subimt sends the description and
 * the collected material ids. onSuccess then moves on to the success fragment when the header
 * state is 0.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.image.upload.http.ResponseInfo;
import com.calrezo.buyer.common.listener.ImageUploaderListener;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.BitmapUtils;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.ContainsEmojiEditText;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.common.utils.ImagePick;
import com.calrezo.buyer.customerservice.model.CustomerServiceListModel;
import com.calrezo.buyer.customerservice.model.DetailModel;
import com.calrezo.buyer.customerservice.model.UploadModel;
import com.calrezo.buyer.http.HttpConnection;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every view click, network result and activity result is delivered to this fragment through the
 * BaseFragment callbacks it overrides.
 */
public class ReturnGoodsFragemnt extends BaseFragment {
	private ImageView goback_iv,iv_Logo;
	private ImageView iv_photo, iv_photo2, iv_photo3;
	private ImageView delete_one, delete_two, delete_three;
	private TextView tv_title, tv_name, tv_num, tv_Unitprice, tv_money,
			end_tv, start_tv;
	private Button bt_sumbit;
	private ContainsEmojiEditText et_content;
	private DetailModel model;
	private ImagePick imgPick;
	/**
	 * Photo slot that the next crop result fills: 1 to 3 after a photo view is clicked, 0 before
	 * any click.
	 */
	private int currentIv = 0;// 当前点击的imagview

	public static final String ONE_KEY = "onePhoto";// 存在sharepreference的key
	public static final String ONE_PATH = Environment
			.getExternalStorageDirectory() + "/cloud/one.jpg";// 照片的地址

	public static final String TWO_KEY = "twoPhoto";// 存在sharepreference的key
	public static final String TWO_PATH = Environment
			.getExternalStorageDirectory() + "/cloud/two.jpg";// 照片的地址

	public static final String THREE_KEY = "threePhoto";// 存在sharepreference的key
	public static final String THREE_PATH = Environment
			.getExternalStorageDirectory() + "/cloud/three.jpg";// 照片的地址

	/**
	 * Sent with the crop intent so onActivityResult can tell crop results apart from the picker's
	 * own results.
	 */
	private final int CROP_REQUEST_CODE = 8193;

	/**
	 * Each field holds the saved file path for one slot. It is set only in photoFile.
	 */
	private String onePhoto = "", twoPhoto = "", threePhoto = "";

	private String postsaledsn;
	private String returnId_one,returnId_two,returnId_three;
	private String goodsId, goodsName, goodsNum, goodsPrice, ordersn,
			goodsImage;
	private static final String TAG = "ReturnGoodsFragemnt";

	/**
	 * Material ids returned by the upload service, indexed by slot 0 to 2. A slot whose photo file
	 * does not exist is skipped and gets no id.
	 */
	private String[] ids = new String[3];
	/**
	 * These elements only copy the initial values. Strings are immutable, so the array does not
	 * follow later changes to onePhoto and the others, and onClick recopies them before each
	 * upload run.
	 */
	private String[] urls = {onePhoto,twoPhoto,threePhoto};


	@Override
	protected int getViewId() {
		return R.layout.return_goods_fragment;
	}

	@Override
	protected void initView(View view) {

		Bundle bundle = getArguments();
		if (bundle != null) {
			ordersn = bundle.getString("ordersn");
			postsaledsn = bundle.getString("postsaledsn");
			model = (DetailModel) bundle.getSerializable("model");
			// Every list entry overwrites the goods fields, so the last entry's goods are the ones
			// shown and submitted.
			if (model != null) {
				List<CustomerServiceListModel> list = model
						.getCustomerServiceModel().getCustomerListModels();
				for (CustomerServiceListModel mCustomerServiceListModel : list) {
					goodsId = mCustomerServiceListModel.getGoodsId();
					goodsName = mCustomerServiceListModel.getGoodsName();
					goodsNum = mCustomerServiceListModel.getGoodsCount();
					goodsPrice = mCustomerServiceListModel.getGoodsPrice();
					goodsImage = mCustomerServiceListModel.getLogoUrl();
				}
				Logger.e(TAG, "~~ postsaledsn ~~" + postsaledsn);
				Logger.e(TAG, "~~ type ~~" + ordersn);
				Logger.e(TAG, "~~ type ~~" + goodsId);
			}
		}

		goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
		goback_iv.setOnClickListener(this);

		tv_title = (TextView) view.findViewById(R.id.title_tv);
		tv_title.setText(R.string.return_title);

		imgPick = new ImagePick(getActivity(), this);

		iv_Logo = (ImageView) view.findViewById(R.id.image_logo);

		iv_photo = (ImageView) view.findViewById(R.id.image_photo);
		iv_photo2 = (ImageView) view.findViewById(R.id.image_photo2);
		iv_photo3 = (ImageView) view.findViewById(R.id.image_photo3);
		iv_photo.setOnClickListener(this);
		iv_photo2.setOnClickListener(this);
		iv_photo3.setOnClickListener(this);

		delete_one = (ImageView) view.findViewById(R.id.delet_one);
		delete_two = (ImageView) view.findViewById(R.id.delet_two);
		delete_three = (ImageView) view.findViewById(R.id.delet_three);
		delete_one.setOnClickListener(this);
		delete_two.setOnClickListener(this);
		delete_three.setOnClickListener(this);

		tv_name = (TextView) view.findViewById(R.id.name_tv);
		tv_num = (TextView) view.findViewById(R.id.num_tv);
		tv_Unitprice = (TextView) view.findViewById(R.id.Unitprice_tv);
		tv_money = (TextView) view.findViewById(R.id.money_tv);

		start_tv = (TextView) view.findViewById(R.id.start_tv);
		end_tv = (TextView) view.findViewById(R.id.end_tv);
		et_content = (ContainsEmojiEditText) view.findViewById(R.id.content_et);
		LimitMaxWatcher.setLimitNumberDouble(et_content, end_tv, start_tv, 300);
		LimitMaxWatcher.shieldCopyAndPaste(et_content);
		bt_sumbit = (Button) view.findViewById(R.id.submit_btn);
		bt_sumbit.setOnClickListener(this);

		// The total is the unit price times the count, for example "12.5" and "2" give ￥25.0. A
		// null or non-numeric value ends in the error dialog, and the total text is left unset.
		try {
			Double money = Double.valueOf(goodsPrice);
			Integer num = Integer.valueOf(goodsNum);
			tv_money.setText("￥" + String.valueOf(money * num));
		} catch (Exception e) {
			CustomDialog.showFinDialog(getOwnerActivity(),"数据错误，请重试");
		}
		tv_name.setText(goodsName);
		tv_Unitprice.setText("￥" + goodsPrice);
		tv_num.setText(goodsNum);
		ImageLoader.getInstance().displayImage(goodsImage, iv_Logo,
				BuyerApplication.getDisplayImageOptions());
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == goback_iv.getId()) {
			getOwnerActivity().backFragment();
		}

		if (v.getId() == bt_sumbit.getId()) {
			if(Judge()){
				// The current paths must be copied into urls before message 0 starts the handler
				// chain, because the chain reads only urls.
				this.urls[0] = onePhoto;
				this.urls[1] = twoPhoto;
				this.urls[2] = threePhoto;
				mHandler.sendEmptyMessage(0);

			}
		}

		if (v.getId() == iv_photo.getId()) {
			currentIv = 1;
			imgPick.show();
		}

		if (v.getId() == iv_photo2.getId()) {
			currentIv = 2;
			imgPick.show();
		}

		if (v.getId() == iv_photo3.getId()) {
			currentIv = 3;
			imgPick.show();
		}

	}

	String fullfilename ="";
	private Handler mHandler = new Handler(){

		// Index of the next slot to process, from 0 to 3. It is reset to 0 only after a full pass
		// reaches 3.
		private int start=0;


		@Override
		public void handleMessage(Message msg) {
			// Worked trace with only photos one and three present. Slot 0 uploads and start
			// becomes 1, and the upload callback posts the next message. Slot 1's file is missing,
			// so start becomes 2 and a message is posted at once. Slot 2 uploads and start becomes
			// 3. Its callback then triggers the submit branch.
			if(start==3){
				MyToast.show(getOwnerActivity(),"完成上传");
				Logger.e(TAG,"~~~11~~"+ids[0]+"~~22~~"+ids[1]+"~~33~~"+ids[2]);
				returnId_one = ids[0];
				returnId_two = ids[1];
				returnId_three = ids[2];
				Logger.e(TAG,"~~~a~~"+returnId_one+"~~b~~"+returnId_two+"~~c~~"+returnId_three);
				start=0;
				Obtain_Subimt();
			}else if(new File(urls[start]).exists()){
				// start is passed before it is incremented, so uploadImg receives the zero-based
				// slot index used for ids.
				uploadImg(urls[start],start);
				start++;
			}else{
				start++;
				sendEmptyMessage(0);
			}
		}

	};

	private void Obtain_Subimt() {
		HttpRequestModel model = new HttpRequestModel();
		model.setShowProgress(true);
		// The request is routed back to this fragment's onSuccess or onFailure under request code
		// 2005.
		HttpConnection connection = new HttpConnection(this);
		Map<String, String> map = new HashMap<String, String>();
		map.put("ordersn", "" + ordersn);
		map.put("goodsid", goodsId);
		map.put("memo", et_content.getText().toString());

		if(postsaledsn!=null){
			map.put("postsaledsn", postsaledsn);
		}else{
			map.put("postsaledsn", "");
		}

		// Reset on each submit, then built from the non-null ids in slot order. For example, ids
		// "a", null and "c" give "a,c".
		fullfilename = "";
		if(returnId_one!=null){
			fullfilename= fullfilename + returnId_one + ",";
		}
		if(returnId_two!=null){
			fullfilename = fullfilename + returnId_two + ",";
		}
		if(returnId_three!=null){
			fullfilename = fullfilename + returnId_three;
		}
		Logger.e(TAG,"~~~~fullfilename~~~~" +fullfilename);
		map.put("picids", ""+ fullfilename);
		model.setRequestTag(2005);
		connection.request(getActivity(), 2005, 1,
				"/buyer/postorder/postsaledregoods.do", map);
	}

	@Override
	public void onSuccess(int requestCode, JSONObject object,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, object, headerModel, httpRequestModel);
		// The shared error handler sees every header first, before this method's own state checks.
		com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
		if(headerModel !=null){
			int state = headerModel.getState();
			Logger.e(TAG, "~~~~~~~~~~~~~~~" + String.valueOf(state));
			if(state==0){
				// RESULT_OK is set on the host activity before the forward, so the activity's
				// caller receives that result when it finishes. The success fragment receives this
				// fragment's own arguments.
				getActivity().setResult(Activity.RESULT_OK);
				Bundle bundle = getArguments();
				getOwnerActivity().forwardFragment(new ApplyRefundGoodsSuccessFragment(),bundle);
			}else if(state==3809001){
				MyToast.show(getOwnerActivity(), "网络繁忙");
			}
		}
	}
	@Override
	public void onFailure(VolleyError volleyError,
			HttpRequestModel httpRequestModel) {
		super.onFailure(volleyError, httpRequestModel);
		MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
	}

	/**
	 * 七牛上传图片
	 * 
	 * @param path
	 *            图片路径
	 */
	private void uploadImg(String path,final int position) {
		// The progress dialog is shown before the upload starts. The back key dismisses only the
		// dialog: the upload keeps running, and returning false lets the key event go on to
		// default handling.
		final NetProgressBar progressBar = new NetProgressBar(
				getOwnerActivity(), "上传中...", 0);
		progressBar.show(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && progressBar.isShowing()) {
					progressBar.dismiss();

				}
				return false;
			}
		}, true);
		ImageManager.getImageUpLoader().qiniuUpload(path,
				new ImageUploaderListener() {

					@Override
					public void onUploadComplete(String key,
							ResponseInfo info, JSONObject data) {

						// When data is null, no message is posted, so the handler chain stops and
						// the dialog stays open. Otherwise the result list sits under
						// data.uploadResultList, and only the first entry's material id is kept.
						if (data != null) {
							if (progressBar.isShowing()) {
								progressBar.dismiss();
							}
							Logger.e(TAG,"!!!!!!!!!!!!!!!!!!");
							Type type = new TypeToken<List<UploadModel>>() {
							}.getType();
							List<UploadModel> imageIds = JsonUtils
									.parseJsonList(data
											.optJSONObject("data")
											.optString(
													"uploadResultList"), type);
							ids[position] = imageIds.get(0).getMaterialId();
							// Posting message 0 here is what advances the handler to the next
							// slot, so uploads run one after another and never in parallel.
							mHandler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onUploadFail(String key, ResponseInfo info,
							JSONObject data) {
						if (progressBar.isShowing()) {
							progressBar.dismiss();
						}
						// This dialog's button leaves the fragment. The chain stops here, and a
						// later submit starts again from whatever index start holds.
						showDialogs(getOwnerActivity(), "图片上传失败，请重试");
					}
				});
	}

	/**
	 * Returns true only when the trimmed description is non-empty, at least one photo file exists
	 * on disk, and StringUtils.checkSpecialSymbol accepts the text. The first two failures show a
	 * dialog here. A failed symbol check shows none in this method.
	 */
	private boolean Judge(){
		boolean flag=false;
		String string = et_content.getText().toString().trim();
		if(TextUtils.isEmpty(string)){
			CustomDialog.showFinDialog(getOwnerActivity(), "请填写问题描述");
		}else if(new File(onePhoto).exists() || new File(twoPhoto).exists() || new File(threePhoto).exists()){
			if(StringUtils.checkSpecialSymbol(string)){
				flag = true;
			}
		}else{
			CustomDialog.showFinDialog(getOwnerActivity(), "请至少上传一张图片");
		}
		return flag;
	}

	/***************************** 以下用于选照片 *********************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A request code of 1000 with result code 200 returns before any crop or picker handling.
		if (requestCode == 1000 && resultCode == 200) {
			return;
		}
		if (requestCode == CROP_REQUEST_CODE) {
			// The crop intent asks for return-data, so the cropped bitmap arrives as the "data"
			// parcelable extra rather than as a file.
			if (data != null) {
				Bitmap imgBitmap = data.getParcelableExtra("data");
				if (imgBitmap != null) {
					if (currentIv == 1) {
						iv_photo.setBackgroundResource(0);
						iv_photo.setImageBitmap(imgBitmap);
						delete_one.setVisibility(View.VISIBLE);
						// Each crop replaces the delete button's listener. The listener reads
						// onePhoto when it is clicked, which is after photoFile below has set it.
						delete_one.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CustomDialog.deleteDialog(
										ReturnGoodsFragemnt.this.getActivity(),
										onePhoto, iv_photo, delete_one);
							}
						});
						photoFile(imgBitmap, ONE_PATH, onePhoto, ONE_KEY,
								iv_photo);
					} else if (currentIv == 2) {
						iv_photo2.setBackgroundResource(0);
						iv_photo2.setImageBitmap(imgBitmap);
						delete_two.setVisibility(View.VISIBLE);
						delete_two.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CustomDialog.deleteDialog(
										ReturnGoodsFragemnt.this.getActivity(),
										twoPhoto, iv_photo2, delete_two);
							}
						});
						photoFile(imgBitmap, TWO_PATH, twoPhoto, TWO_KEY,
								iv_photo2);
					} else if (currentIv == 3) {
						iv_photo3.setBackgroundResource(0);
						iv_photo3.setImageBitmap(imgBitmap);
						delete_three.setVisibility(View.VISIBLE);
						delete_three.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CustomDialog.deleteDialog(
										ReturnGoodsFragemnt.this.getActivity(),
										threePhoto, iv_photo3, delete_three);
							}
						});

						photoFile(imgBitmap, THREE_PATH, threePhoto, THREE_KEY,
								iv_photo3);
					}
				}
			}
		} else {
			// Any other request code is handed to ImagePick. A non-null Uri it yields is sent to
			// crop, whose result comes back here under CROP_REQUEST_CODE.
			imgPick.onActivityResult(requestCode, resultCode, data,
					new ImagePick.MyUri() {
						@Override
						public void getUri(Uri uri) {
							if (uri != null) {
								crop(uri);
							}
						}
					});
		}
	}

	/**
	 * Asks the system crop activity for a 2:3 crop scaled to 250x300 pixels. The width and height
	 * keep the same 2:3 ratio as aspectX and aspectY.
	 */
	private void crop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG"); // 图片格式
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	private void photoFile(Bitmap bitmap, String filename, String photo,
			String key, ImageView imageView) {
		// getSDCard only logs or shows a toast. The directory creation and save below still run
		// when storage is not mounted.
		getSDCard();
		String dirName = Environment.getExternalStorageDirectory() + "/cloud/";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The bitmap is written to the slot's fixed path, so cropping again into the same slot
		// overwrites the earlier file. The limit passed is 3 × 1024 × 1024 = 3,145,728.
		BitmapUtils.saveBitmapToFile(bitmap, filename, 3 * 1024 * 1024);
		// The key, not the photo argument, decides which path field is updated. The value stored
		// is the filename that was just written.
		if (ONE_KEY.equals(key)) {
			onePhoto = filename;
		} else if (TWO_KEY.equals(key)) {
			twoPhoto = filename;
		} else if (THREE_KEY.equals(key)) {
			threePhoto = filename;
		}
		// The ImageView itself is stored under the slot's key, not a path string.
		SharePreferenceUtils.setValue(ReturnGoodsFragemnt.this.getOwnerActivity(),
				key, imageView);
	}

	// 检测SD卡的位置
	public void getSDCard() {
		// Compares the external storage state with MEDIA_MOUNTED to decide between logging the
		// directory and warning the user.
		boolean sdExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdExist) {
			File sdFile = Environment.getExternalStorageDirectory();
			Logger.e(TAG, "" + sdFile);
		} else {
			MyToast.show(ReturnGoodsFragemnt.this.getOwnerActivity(), "请检查您的SD卡是否插入");
		}
	}
	/****************************** 弹框提示 *********************************/
	private void showDialogs(Context context, String window) {
		// The dialog uses the DialogStyle theme and the withdrawals_dialog layout, and the message
		// text is set before it is shown.
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		LayoutInflater inflater=LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.withdrawals_dialog, null);
		TextView tv = (TextView) view.findViewById(R.id.content_dialog);
		View btn = view.findViewById(R.id.cancel);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button leaves this fragment before dismissing the dialog, so acknowledging
				// an upload failure also exits the return screen.
				ReturnGoodsFragemnt.this.getOwnerActivity().backFragment();
				dialog.dismiss();
			}
		});
		tv.setText(window);
		dialog.setContentView(view);
		// Touching outside cannot close the dialog, so the button is the intended way out.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}
}
