/*
 * A full-width dialog where the user picks how many shares of a bet to buy, chooses Alipay or
 * WeChat Pay, submits the order and then sees a success panel. The plus and minus buttons, the
 * random pick and direct typing all set the count through setText, which keeps it at 1 or more and
 * refreshes the total price. The pay button sends the order through NetHelper with this dialog as
 * the callback, and onSuccess passes the server's data to the chosen payment SDK. The final result
 * arrives as an OrderPayResult event, which is received only between show and dismiss.
 */
package com.calrezo.buyer.gaminggoods.betting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.gaminggoods.betting.fragment.BettingFragment;
import com.calrezo.buyer.gaminggoods.betting.model.BetPaySchema;
import com.calrezo.buyer.gaminggoods.betting.net.IHttpPostCallback;
import com.calrezo.buyer.gaminggoods.betting.net.NetHelper;
import com.calrezo.buyer.order.model.OrderPayResult;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.pay.Alipay;
import com.calrezo.buyer.pay.WXpay;

import de.greenrobot.event.EventBus;

import java.util.Random;

import org.json.JSONObject;

public class PayDialog extends Dialog implements View.OnClickListener, TextWatcher, IHttpPostCallback {

	private Activity activity;

	private enum PAY {
		WX, ALI;
	}

	private String actionId;

	private View paySuccessRoot;
	private ImageView closePaySuccess;
	private View prePayRoot;
	private ImageView closePaySelect;
	private ImageView minus;
	private ImageView plus;
	private EditText counts;
	private TextView restView;
	private TextView random;
	private TextView totalFee;
	private View alipayRoot;
	private View wxpayRoot;
	private ImageView alipaySelect;
	private ImageView wxpaySelect;
	private Button pay;

	/**
	 * Holds "1" for Alipay or "2" for WeChat Pay once a method is picked, and stays null until
	 * then. It is sent with the order and decides which SDK onSuccess calls.
	 */
	private String payType;

	private OnHideShowListener listener;

	/**
	 * The number of shares still available. It caps the count and is the upper bound of the random
	 * pick.
	 */
	private int restNum;
	private float onePrice;
	private int count;

	public PayDialog(Activity context, int restNum, float onePrice, String actionId, OnHideShowListener listener) {
		super(context, R.style.Transparent);
		this.activity = context;
		this.restNum = restNum;
		this.onePrice = onePrice;
		this.actionId = actionId;
		this.listener = listener;
	}

	/**
	 * Call this only after onCreate, because it writes to views found there. An unparsable field
	 * counts as 1, and the value is capped at the new restNum. With restNum 5 and "8" typed, the
	 * field becomes 5. With restNum 0, setText falls back to a count of 1 and an empty field.
	 */
	public void setRestNum(int restNum) {
		this.restNum = restNum;
		restView.setText("剩余" + restNum + "份");

		String num = counts.getText().toString().trim();
		int ct = 1;
		try {
			ct = Integer.parseInt(num);
		} catch (NumberFormatException e) {
		}
		if (ct > restNum) {
			ct = restNum;
		}
		setText(ct);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateDialog();
		Window win = getWindow();
		win.setWindowAnimations(R.style.mystyle);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
	}

	protected void onCreateDialog() {
		this.setContentView(R.layout.betting_select_pay);

		paySuccessRoot = findViewById(R.id.rl_pay_success);
		closePaySuccess = (ImageView) findViewById(R.id.iv_close_pay_success);
		closePaySuccess.setOnClickListener(this);
		prePayRoot = findViewById(R.id.ll_pre_pay);
		closePaySelect = (ImageView) findViewById(R.id.iv_close_pay_select);
		minus = (ImageView) findViewById(R.id.iv_minus);
		plus = (ImageView) findViewById(R.id.iv_plus);
		counts = (EditText) findViewById(R.id.et_counts);
		restView = (TextView) findViewById(R.id.tv_rest_share);
		random = (TextView) findViewById(R.id.iv_sz);
		totalFee = (TextView) findViewById(R.id.tv_total_fee);
		alipayRoot = findViewById(R.id.rl_alipay);
		wxpayRoot = findViewById(R.id.rl_wxpay);
		alipaySelect = (ImageView) findViewById(R.id.iv_alipay_select);
		wxpaySelect = (ImageView) findViewById(R.id.iv_wxpay_select);
		pay = (Button) findViewById(R.id.btn_pay);

		closePaySelect.setOnClickListener(this);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		random.setOnClickListener(this);
		alipayRoot.setOnClickListener(this);
		wxpayRoot.setOnClickListener(this);
		pay.setOnClickListener(this);
		counts.addTextChangedListener(this);

		paySuccessRoot.setVisibility(View.GONE);
		prePayRoot.setVisibility(View.VISIBLE);

		setText(1);
		restView.setText("剩余" + restNum + "份");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close_pay_success:
		case R.id.iv_close_pay_select:
			this.dismiss();
			break;

		case R.id.iv_minus:
			changeEt(false);
			break;

		case R.id.iv_plus:
			changeEt(true);
			break;

		case R.id.iv_sz:
			Random rd = new Random();
			// Picks a value from 1 to restNum, and does nothing when restNum is 0 or less.
			if (restNum > 0) {
				setText(rd.nextInt(restNum) + 1);
			}
			break;

		case R.id.rl_alipay:

			select(PAY.ALI);
			break;

		case R.id.rl_wxpay:
			select(PAY.WX);
			break;

		case R.id.btn_pay:
			// Turning the button off before the request stops a second submission until a
			// callback, the payment result or a focus change turns it back on.
			pay.setClickable(false);
			if (!TextUtils.isEmpty(payType)) {
				NetHelper.betSubmitNew(getContext(), this, actionId, "" + count, payType, true);
			} else {
				pay.setClickable(true);

				MyToast.show(getContext(), "请选择支付方式");
			}
			break;
		}
	}

	private void select(PAY type) {
		if (type == PAY.ALI) {
			if (!"1".equals(payType)) {
				payType = "1";
			}
			alipaySelect.setBackgroundResource(R.drawable.btn_common_shopping_selected);
			wxpaySelect.setBackgroundResource(R.drawable.btn_common_shopping_rest);
		} else if (type == PAY.WX) {
			if (!"2".equals(payType)) {
				payType = "2";
			}
			alipaySelect.setBackgroundResource(R.drawable.btn_common_shopping_rest);
			wxpaySelect.setBackgroundResource(R.drawable.btn_common_shopping_selected);
		}
	}

	/**
	 * Plus stops at restNum, and minus can reach 0, which setText turns into a count of 1 with an
	 * empty field. With restNum 3 and "3" shown, plus leaves 3.
	 */
	private void changeEt(boolean isPlus) {
		String num = counts.getText().toString().trim();
		int count = 1;

		if (TextUtils.isEmpty(num)) {
			count = 1;
		} else {
			try {
				count = Integer.parseInt(num);
			} catch (Exception e) {
			}
		}
		if (isPlus) {
			if (count < restNum)
				count++;
		} else {
			if (count > 0) {
				count--;
			}
		}

		setText(count);
	}

	/**
	 * A value under 1 clears the field, shows a hint of 1 and keeps count at 1. The total is count
	 * times onePrice, rounded to two decimals, so 3 shares at 0.35 show as ￥1.05. Writing the
	 * field here fires onTextChanged again, and the preString check stops that loop.
	 */
	private void setText(int count) {
		if (count < 1) {
			this.count = 1;
			counts.setHint("1");
			counts.setText("");
		} else {
			this.count = count;
			String str = count + "";
			counts.setText(str);
			counts.setSelection(str.length());
		}

		float sum = this.count * onePrice;
		sum = Math.round(sum * 100) / 100f;
		totalFee.setText("￥" + sum);
	}

	@Override
	public void onFailure() {
		MyToast.show(getContext(), "网络请求失败");
		pay.setClickable(true);
	}

	@Override
	public void onSuccess(JSONObject obj, HeaderModel headerModel) {
		if (headerModel == null) {
			MyToast.show(getContext(), "网络数据错误");
			pay.setClickable(true);
		} else if (headerModel.getState() != 0) {
			pay.setClickable(true);

			MyToast.show(getContext(), headerModel.getMsg());
		} else {
			// A state of 0 means the server accepted the order. The body is then parsed, and
			// payment starts only when isSuccess is "1".
			BetPaySchema betPaySchema = JsonUtils.parseJson(obj.toString(), BetPaySchema.class);
			if (betPaySchema == null) {
				pay.setClickable(true);

				MyToast.show(getContext(), "无法获取支付信息，请重试");
			} else {

				if ("1".equals(betPaySchema.getIsSuccess())) {
					if ("2".equals(payType)) {
						WXpay wXpay = WXpay.getInstance(getContext());
						if (wXpay.isWXAppInstalledAndSupported()) {
							String prepayId = betPaySchema.getPrepayId();
							if (TextUtils.isEmpty(prepayId)) {
								MyToast.show(getContext(), "无法获取微信支付信息，请重试");

								pay.setClickable(true);

							} else {
								wXpay.pay(betPaySchema.getPrepayId());
							}
						}
					} else if ("1".equals(payType)) {
						PayInfoModel pim = new PayInfoModel();
						pim.setName(betPaySchema.getSubject());
						pim.setBrief(betPaySchema.getBody());
						pim.setNotifyUrl(betPaySchema.getNotifyUrl());
						pim.setTotalFee(betPaySchema.getTotalFee());
						pim.setTradeNo(betPaySchema.getTradeNo());
						new Alipay(activity).pay(pim);
					}
				} else {
					pay.setClickable(true);

				}
			}
		}
	}

	/**
	 * EventBus calls this when an OrderPayResult is posted while the dialog is registered. On
	 * success it swaps to the success panel and posts a BettingFragment instance as an event. Any
	 * non-null result turns the pay button back on.
	 */
	public void onEvent(OrderPayResult orderPayResult) {
		if (orderPayResult != null) {
			if (orderPayResult == OrderPayResult.SUCCESS) {
				paySuccessRoot.setVisibility(View.VISIBLE);
				prePayRoot.setVisibility(View.GONE);

				EventBus.getDefault().post(new BettingFragment());	//通知 BettingFragment
			}
			pay.setClickable(true);
		}
	}

	/**
	 * The pay button follows window focus. It is off while another window, such as a payment
	 * screen, covers the dialog, and on again when focus returns.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		pay.setClickable(hasFocus);

	}

	/**
	 * super.show() runs first, so onCreate has built the views before any event can reach onEvent.
	 */
	@Override
	public void show() {
		super.show();
		EventBus.getDefault().register(this);
		if (listener != null) {
			listener.onShow();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
		if (listener != null) {
			listener.onHide();
		}

	}

	/**
	 * Records the text before each edit, so onTextChanged can tell a real change from a write that
	 * leaves the text as it was.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		preString = s.toString();
	}

	private String preString;

	/**
	 * Clearing a non-empty field resets the count to 1, and other text is parsed and capped at
	 * restNum. Typing "12" with restNum 5 calls setText(5), which writes "5" and comes back here.
	 * That pass sets it again, and the next pass finds "5" equal to preString and stops. Text that
	 * is not a number is ignored.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(preString)) {
			setText(0);
		} else if (s.toString().equals(preString)) {
		} else {
			try {
				int money = Integer.parseInt(s.toString());
				if (money > restNum) {
					money = restNum;
				}
				setText(money);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Notified after the dialog is shown or dismissed.
	 */
	public interface OnHideShowListener {
		public void onHide();

		public void onShow();
	}
}
