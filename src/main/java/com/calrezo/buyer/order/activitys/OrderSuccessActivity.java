/*
 * Shows the confirmation screen for a cash-on-delivery order, reusing the pay-success layout with
 * its own title and tip text. The amount arrives as a string extra under MONEY_KEY and is shown
 * only when it is non-empty. Its three buttons behave as on the pay-success screen: back closes
 * it, the order button opens OrderMineActivity and closes it, and the home button returns to
 * MainActivity with a result bundle.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.common.widget.DrawableTextView;
import com.calrezo.buyer.start.MainActivity;

public class OrderSuccessActivity extends OrderBaseActivity{
	public static final String MONEY_KEY = "money_key";
	private DrawableTextView mTip;
	private TextView tvShowOrderMoney;
	private DrawableTextView mGoMain;
	private DrawableTextView mGoSearch;
	@Override
	protected void setLayout() {
		setContentView(R.layout.order_pay_success);
	}

	@Override
	protected void setTitle(TextView tv) {
		tv.setText(R.string.pay_after_get_goods_title);
	}

	@Override
	protected void findViews() {
		// The tip view is looked up here because initDatas overwrites its text with the
		// cash-on-delivery tip.
		mTip =  (DrawableTextView) findViewById(R.id.dt_tip);
		tvShowOrderMoney = (TextView) findViewById(R.id.tv_order_money);
		mGoMain = (DrawableTextView) findViewById(R.id.dtv_go_main);
		mGoSearch = (DrawableTextView) findViewById(R.id.dtv_go_search);

	}

	@Override
	protected void initDatas() {
		mTip.setText(R.string.pay_after_get_goods_tip);

		String money = getIntent().getStringExtra(MONEY_KEY);
		// TextUtils.isEmpty covers both a missing extra (null) and "". A value of "88.00" renders
		// as 货到付款：￥88.00 with only the amount in #C54646.
		if (!TextUtils.isEmpty(money)) {
			String str = "货到付款：<font color='#C54646'>￥" + money + "</font>";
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
			Intent goOrder = new Intent(OrderSuccessActivity.this,OrderMineActivity.class);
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
			// 200 and 4001 plus index 0 are passed to its onActivityResult2. This screen does not
			// call finish here.
			MainActivity mainActivity=(MainActivity) AppBaseManager.backToActivity(MainActivity.class);
			mainActivity.onActivityResult2(200, 4001, data);
			break;
		default:
			break;
		}
	}
}
