/*
 * Shows the confirmation screen after an order has been paid. As soon as the layout is set, it
 * posts a "refresh_data" string on the default EventBus, then shows the paid total from a
 * PayInfoModel passed in the intent. It offers three exits: the back icon closes the screen, the
 * order button opens OrderMineActivity and closes this one, and the home button returns to
 * MainActivity and hands it a result bundle.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.common.widget.DrawableTextView;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.start.MainActivity;

import de.greenrobot.event.EventBus;

public class OrderPaySuccessActivity extends OrderBaseActivity{
	public static final String PAY_SUCCESS_KEY = "pay_success_key";
	private TextView tvShowOrderMoney;
	private DrawableTextView mGoMain;
	private DrawableTextView mGoSearch;
	@Override
	protected void setLayout() {
		setContentView(R.layout.order_pay_success);
		// Posted from setLayout, so any subscriber registered for String events on the default bus
		// hears about the payment as soon as this screen opens.
		EventBus.getDefault().post("refresh_data"); // 通知更新列表,支付成功
	}

	@Override
	protected void setTitle(TextView tv) {
		tv.setText(R.string.pay_success_title);
	}

	@Override
	protected void findViews() {
		tvShowOrderMoney = (TextView) findViewById(R.id.tv_order_money);
		mGoMain = (DrawableTextView) findViewById(R.id.dtv_go_main);
		mGoSearch = (DrawableTextView) findViewById(R.id.dtv_go_search);

	}

	@Override
	protected void initDatas() {
		PayInfoModel model = (PayInfoModel) getIntent().getSerializableExtra(
				PAY_SUCCESS_KEY);
		if (model != null) {
			// Html.fromHtml renders the font tag, so a total fee of 12.5 shows as 订单金额：￥12.5 with
			// only the amount in #C54646. When no model was passed, the text view keeps its layout
			// text.
			String str = "订单金额：<font color='#C54646'>￥" + model.getTotalFee() + "</font>";	
			tvShowOrderMoney.setText(Html.fromHtml(str));
		}
		
	}

	@Override
	protected void addEvents() {
		mGoSearch.setOnClickListener(this);
		mGoMain.setOnClickListener(this);
		findViewById(R.id.goback_iv).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goback_iv:
			finish();
			break;
		case R.id.dtv_go_search:
			Intent goOrder = new Intent(OrderPaySuccessActivity.this,OrderMineActivity.class);
			startActivity(goOrder); // 跳转到订单列表
			finish();
			break;
		case R.id.dtv_go_main:
			//跳转到首页
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("key.back.to.main.index", 0);
			data.putExtras(bundle);
			// The return value of backToActivity is cast straight to MainActivity, and the codes
			// 200 and 4001 plus index 0 reach it through onActivityResult2 rather than the
			// framework result path. This screen does not call finish here.
			MainActivity mainActivity=(MainActivity) AppBaseManager.backToActivity(MainActivity.class);
			mainActivity.onActivityResult2(200, 4001, data);

			break;
		default:
			break;
		}
	}
}
