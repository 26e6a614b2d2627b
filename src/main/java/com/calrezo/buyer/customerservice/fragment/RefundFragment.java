/*
 * Lets the buyer apply for a refund on an order by choosing a reason from a server-provided list
 * and adding an optional memo. initView reads ordersn, postsaledsn and amount from the arguments,
 * shows the amount and at once fires request 2001 for the reason list. onSuccess dispatches on the
 * request code: 2001 parses the reasons into lists and wires the popup, whose item click fills
 * tv_reason and sid. A submit click is validated by isCorrect and sends request 2002. On state 0
 * it sets RESULT_OK on the host activity and forwards to ApplyRefundSuccessFragment with the same
 * arguments.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.ContainsEmojiEditText;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.customerservice.adapter.RefundAdapter;
import com.calrezo.buyer.customerservice.model.RefundModel;
import com.calrezo.buyer.http.HttpConnection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefundFragment extends BaseFragment {
	private  ImageView imageView, goback_iv;
	RefundAdapter adapter;
	/**
	 * Starts empty and is replaced when request 2001 succeeds; a click on the image opens the
	 * popup only when this list is non-empty.
	 */
	private List<RefundModel> lists = new ArrayList<RefundModel>();
	private static final String TAG = "RefundFragment";
	private Button btn;
	private ListPopupWindow popupWindow;
	private ContainsEmojiEditText et_content;

	private TextView tv_reason;
	private TextView tv_money;
	public static final String ORDER_SN_KEY = "order_sn_key";
	private TextView tv_title;
	private String ordersn;
	private String postsaledsn;
	/**
	 * Set only by a popup item click, so it stays null until a reason is chosen; it is sent as
	 * reasonid.
	 */
	String sid;
	/**
	 * Written by isCorrect on each submit click.
	 */
	String reason, money;
	private String amount;
	private TextView start_tv;
	private TextView end_tv;

	@Override
	protected int getViewId() {

		return R.layout.refund_fragment;
	}

	@Override
	protected void initView(View view) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			ordersn = bundle.getString("ordersn");
			postsaledsn = bundle.getString("postsaledsn");
			amount=bundle.getString("amount");
			Logger.e(TAG, "~~ postsaledsn ~~" + postsaledsn);
			Logger.e(TAG, "~~ ordersn ~~" + ordersn);
			Logger.e(TAG, "~~ amount ~~" + amount);
		}

		// Created empty here; its adapter, size, anchor and click listener are set only once the
		// reason list arrives.
		popupWindow = new ListPopupWindow(getActivity());

		goback_iv= (ImageView) view.findViewById(R.id.goback_iv);
		goback_iv.setOnClickListener(this);

		tv_title=(TextView) view.findViewById(R.id.title_tv);
		tv_title.setText(R.string.cust_title);
		btn = (Button) view.findViewById(R.id.submit_btn);

		 imageView = (ImageView) view.findViewById(R.id.image);
		tv_reason = (TextView) view.findViewById(R.id.reason_et);
		tv_money = (TextView) view.findViewById(R.id.money_tv);
		 start_tv = (TextView) view.findViewById(R.id.start_tv);
		 end_tv = (TextView) view.findViewById(R.id.end_tv);
		et_content = (ContainsEmojiEditText) view.findViewById(R.id.content_et);
		// Applies a limit value of 300 with counters to the memo field, and blocks copy and paste
		// into it.
		LimitMaxWatcher.setLimitNumberDouble(et_content, end_tv, start_tv, 300);
		LimitMaxWatcher.shieldCopyAndPaste(et_content);
		btn.setOnClickListener(this);
		imageView.setOnClickListener(this);
		// The amount is shown with a yen prefix; for example amount "12.50" displays "￥12.50".
		tv_money.setText("￥"+amount);
		// The reason list is requested as soon as the view is built, so the popup can be filled
		// before the user taps the image.
		Obtain_Refund();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btn.getId()) {
			if (isCorrect()) {
				Obtain_Subimt();
			}

		}if(v.getId()==imageView.getId()){
			// If the reason list has not arrived or came back empty, a generic error toast is
			// shown instead of an empty popup.
			if (lists.size()!=0) {
				popupWindow.show();
			}else {
				MyToast.show(getOwnerActivity(),R.string.onfailure_error_marked);
			}

		}
		if(v.getId()==goback_iv.getId()){
			getOwnerActivity().backFragment();
		}
	}

	private boolean isCorrect() {
		reason = tv_reason.getText().toString().trim();
		// money is read from tv_money, so it includes the "￥" prefix set in initView.
		money = tv_money.getText().toString();
		// Reason is checked before money; errors appear in a dialog, unlike the toasts in
		// CustomerServiceFragment.
		if (TextUtils.isEmpty(reason)) {
			CustomDialog.showFinDialog(getActivity(),"请选择退款原因");
		} else if (TextUtils.isEmpty(money)) {
			CustomDialog.showFinDialog(getActivity(),"退款金额不能为空");
		} else {
			return true;
		}
		return false;
	}

	private void Obtain_Refund() {
		HttpConnection connection = new HttpConnection(this);
		Map<String, String> params = new HashMap<String, String>();
		HttpRequestModel model = new HttpRequestModel();
		model.setShowProgress(true);
		model.setRequestTag(2001);
		connection.request(getActivity(), 2001, 1,
				"/buyer/postorder/refundcauselist.do", params, "http://", true);
	}

	private void Obtain_Subimt() {
		HttpConnection connection = new HttpConnection(this);
		Map<String, String> params = new HashMap<String, String>();

		params.put("ordersn", ordersn);
		// Appending "" converts sid to a string for the parameter map.
		params.put("reasonid", sid + "");
		if (et_content.getText().toString() != null) {
			params.put("memo", et_content.getText().toString());
		}
		params.put("reason", tv_reason.getText().toString());

		// An absent postsaledsn is sent as an empty string so the key is always present.
		if (postsaledsn != null) {
			params.put("postsaledsn", postsaledsn);
		} else {
			params.put("postsaledsn", "");
		}

		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(2002);
		connection.request(getActivity(), 2002, 1,
				"/buyer/postorder/postsaledrecash.do", params, "http://", true);
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		// Dispatches on the request codes passed to connection.request: 2001 for the reason list,
		// 2002 for the refund submit.
		switch (requestCode) {
		case 2001:
			com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
			if (headerModel != null) {
				int state = headerModel.getState();
				Logger.e(TAG, "~~~~~~~~~~~~~~~" + state + "");
				switch (state) {
				case 0:
					Type type = new TypeToken<List<RefundModel>>() {
					}.getType();

					// Replaces lists with the parsed "list" array; the item click listener below
					// reads this same field at click time.
					lists = (List) JsonUtils.parseJsonList(obj.optJSONArray("list")
							.toString(), type);
					Logger.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~fdsf");
					// 将Adapter 和listView建立联系
					adapter = new RefundAdapter(getActivity(), this);
					adapter.setDataList(lists);
					popupWindow.setAdapter(adapter);
					// 调整弹出框的高
					popupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
					popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
					// The popup drops from the reason view and is modal, so touches outside it go
					// to the popup rather than the screen below.
					popupWindow.setAnchorView(tv_reason);
					popupWindow.setModal(true);

					popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// 将当前位置传给TextView进行处理
							tv_reason.setText(lists.get(position).getCaption());
							Logger.e(TAG,
									"text~~~" + tv_reason.getText().toString());
							// The chosen item's id becomes sid, which Obtain_Subimt later sends as
							// reasonid.
							sid = lists.get(position).getId();

							Logger.e(TAG + "~~~~~~~~~~~~~~~~~~~~~~~" + "sid" + "~~",
									sid + "~~~~~~~" + "id" + "~~" + sid
									+ "~~~~~~~");
							popupWindow.dismiss();
						}
					});
					break;

				default:
					break;
				}
			}
			break;
		case 2002:
			com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
			if (headerModel != null) {
				int state = headerModel.getState();
				Logger.e(TAG, "~~~~~~~~~~~~~~~" + state + "");
				switch (state) {
				case 0:
					//申请退款成功
					   Bundle bundle =getArguments();
					   // Marks the host activity's result as OK so that the activity that started
					   // it receives a success result when it finishes.
					   getActivity().setResult(Activity.RESULT_OK); 
					getOwnerActivity().forwardFragment(new ApplyRefundSuccessFragment(),bundle);
					break;
				// State 3809001 shows a busy-network toast; other non-zero states show only what
				// the shared error helper shows.
				case 3809001:
					MyToast.show(getOwnerActivity(), "网络繁忙");
					break;

				default:
					break;
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		super.onFailure(error, httpRequestModel);
		// A failed request of either kind shows the same generic toast; if 2001 fails, lists stays
		// empty and a later image click shows that toast again.
		MyToast.show(getOwnerActivity(),R.string.onfailure_error_marked);
	}

}
