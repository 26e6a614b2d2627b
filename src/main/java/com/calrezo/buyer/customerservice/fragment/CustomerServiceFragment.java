/*
 * Collects a problem description and a phone number and posts them, with the after-sale number, to
 * the after-sale message endpoint. initView reads phone and postsaledsn from the fragment
 * arguments, prefills the phone field and ties the description to a character counter. A submit
 * click first runs Judge, which copies the trimmed field values into text and phone, and
 * Obtain_Submit then sends them. The reply comes to onSuccess: a state of 0 shows a success toast
 * and goes back, and a transport failure shows a generic error toast.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.watchers.ContainsEmojiEditText;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.http.HttpConnection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceFragment extends BaseFragment {
	private EditText et_phone;
	private ContainsEmojiEditText et_text;
	private Button bt_submit;
	/**
	 * Judge refreshes text and phone just before Obtain_Submit reads them; postsaledsn is set only
	 * from the arguments and stays null if none were passed.
	 */
	String text,phone, postsaledsn;
	private ImageView goback_iv;
	private TextView tv_title;
	private TextView start_tv;
	private TextView end_tv;

	@Override
	protected int getViewId() {
		
		return R.layout.fragment_customerservice;
	}

	@Override
	protected void initView(View view) {
		
		Bundle bundle = getArguments();
		// Without arguments, phone and postsaledsn stay null, so the phone field starts without a
		// value from the caller.
		if (bundle != null) {
			 phone = bundle.getString("phone");
			 postsaledsn = bundle.getString("postsaledsn");

		}
		goback_iv= (ImageView) view.findViewById(R.id.goback_iv);
		goback_iv.setOnClickListener(this);
		tv_title=(TextView) view.findViewById(R.id.title_tv);
		tv_title.setText(R.string.cust_service);
		et_text = (ContainsEmojiEditText) view.findViewById(R.id.text_et);
		et_phone = (EditText) view.findViewById(R.id.photo_et);
		bt_submit = (Button) view.findViewById(R.id.submit_btn);
		 start_tv = (TextView) view.findViewById(R.id.start_tv);
		 end_tv = (TextView) view.findViewById(R.id.end_tv);
		et_phone.setText(phone);
		// Ties the description field to the two counter views with a limit value of 200.
		LimitMaxWatcher.setLimitNumberDouble(et_text, end_tv, start_tv, 200);
		bt_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The two checks are separate ifs, each comparing against a view id found in initView.
		if(v.getId()==goback_iv.getId()){
			getOwnerActivity().backFragment();
		}
		if (v.getId() == bt_submit.getId()) {
			if (Judge()) {
				Obtain_Submit();
			}
		}
	}

	/**
	 * Returns true only when both trimmed values are non-empty. The description is checked first,
	 * so blank text and a blank phone show only the description prompt.
	 */
	private boolean Judge() {
		text = et_text.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			MyToast.show(getOwnerActivity(), "请描述您遇到的问题");
		} else if (TextUtils.isEmpty(phone)) {
			MyToast.show(getOwnerActivity(), "请输入电话号码");
		} else {
			return true;
		}
		return false;

	}

	private void Obtain_Submit() {
		HttpConnection connection = new HttpConnection(this);
		 Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("msg", text);
		// postsaledsn is sent as is, which is null when the fragment had no arguments.
		params.put("postsaledsn", postsaledsn);
		HttpRequestModel model = new HttpRequestModel();
		model.setRequestTag(2010);
		// Request code 2010 is the value onSuccess receives as requestCode for this call.
		connection.request(getActivity(), 2010,
				1, "/buyer/postorder/submitmsg2service.do", params);
	}

	@Override
	public void onSuccess(int requestCode, JSONObject obj,
			HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
		// The shared error helper runs on every successful response, before the state is checked.
		com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
		if (headerModel != null) {
			int state = headerModel.getState();
			// Only state 0 acts here; any other state leaves the screen open so the user can
			// retry.
			switch (state) {
			case 0:
				MyToast.show(getOwnerActivity(), "反馈成功");
				getOwnerActivity().backFragment();
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		super.onFailure(error, httpRequestModel);
		MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
	}

}
