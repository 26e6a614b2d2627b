/*
 * Shows the amount of a PayInfoModel passed under PAY_KEY and lets the user choose between the
 * Alipay and WeChat Pay rows. A click sends the trade number and channel through
 * NetRequest.unitePayOrder. onSuccess hands the reply to Alipay or WXpay, and the final outcome
 * arrives later as an OrderPayResult EventBus event. Both rows are disabled while a request is out
 * and are enabled again on a failure, on resume or when a result event arrives.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.model.OrderPayResult;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.net.NetRequest;
import com.calrezo.buyer.pay.Alipay;
import com.calrezo.buyer.pay.WXpay;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 支付页面
 */
public class OrderPayActivity extends OrderBaseActivity implements View.OnClickListener, HttpConnectionCallBack {

    private View alipay;
    private View wxpay;
    private PayInfoModel model;
    /**
     * Channel of the last click, "1" or "2"; onSuccess reads it to decide how to use the reply.
     */
    private String paychannel;
    private TextView moneyShow;
    private boolean canPay = true;  // 支付金额是否有效
    public static final String PAY_KEY = "pay_key";
    public static final String BACK_TO_CART = "back_to_cart";
    private boolean backToCart = false;  // 是否是从购物车到支付页面

    @Override
    protected void setTitle(TextView tv) {
        tv.setText(R.string.order_pay_activity_title);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_pay);
    }

    @Override
    protected void findViews() {
        // Subscribing here covers the page's whole life; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        alipay = findViewById(R.id.rl_ali_pay);
        wxpay = findViewById(R.id.rl_wx_pay);
        moneyShow = (TextView) findViewById(R.id.tv_order_pay_money);
    }

    @Override
    protected void initDatas() {
        Intent data = getIntent();
        model = (PayInfoModel) data.getSerializableExtra(PAY_KEY);
        backToCart = data.getBooleanExtra(BACK_TO_CART, false);
        try {
            // The fee is parsed as a float and shown with two decimals, so "12.5" shows ￥12.50; a
            // missing model or a non-numeric fee lands in the catch and blocks paying.
            moneyShow.setText(String.format("￥%.2f", Float.parseFloat(model.getTotalFee())));
        } catch (Exception e) {
            canPay = false;
            moneyShow.setText("抱歉，支付金额无效");
        }
    }

    @Override
    protected void addEvents() {
        alipay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is refused while the amount is invalid.
        if (!canPay) {
            MyToast.show(this, "支付金额无效");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_ali_pay:
                paychannel = "1";
                break;
            case R.id.rl_wx_pay:
                // When WeChat cannot be used, the click ends here: the rows stay clickable and no
                // request is sent.
                if (WXpay.getInstance(this).isWXAppInstalledAndSupported()) {
                    paychannel = "2";
                } else {
                    return;
                }
                break;
        }
        // Disabling both rows blocks a second request until a reply, a failure, a resume or a
        // result event enables them again.
        canClick(false);
        NetRequest.getInstance().unitePayOrder(this, this, model.getTradeNo(), paychannel);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel == null) {
            canClick(true);
            MyToast.show(this, "获取网络数据失败");
            return;
        }

        if (headerModel.getState() != 0) {
            canClick(true);
            MyToast.show(this, headerModel.getMsg());
            return;
        }

        // Alipay needs the whole reply parsed as a PayInfoModel; WeChat needs only the prepayId
        // string.
        if ("1".equals(paychannel)) {
            PayInfoModel payInfoModel = JsonUtils.parseJson(obj.toString(), PayInfoModel.class);
            if (payInfoModel != null) {
                new Alipay(this).pay(payInfoModel);
            } else {
                canClick(true);
                MyToast.show(this, "支付参数有误，不能进行支付，请重试或者切换支付方式");
            }
        } else if ("2".equals(paychannel)) {
            String prepayId = obj.optString("prepayId");
            if (!TextUtils.isEmpty(prepayId)) {
                WXpay.getInstance(this).pay(prepayId);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        VolleyErrorUtil.showError(this, error);
        canClick(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the payment app enables the rows again, so the user can retry or switch
        // channel.
        canClick(true);
    }

    private void canClick(boolean isShow) {
        alipay.setClickable(isShow);
        wxpay.setClickable(isShow);
    }


    public void onEvent(OrderPayResult orderPayResult) {
        if (orderPayResult != null) {
            // On success it opens the success page with the original model, returns the refresh
            // extra that OrderMineActivity checks, and finishes; any other result only enables the
            // rows again.
            if (orderPayResult == OrderPayResult.SUCCESS) {
                Intent intent = new Intent(this, OrderPaySuccessActivity.class);
                intent.putExtra("pay_success_key", model);
                startActivity(intent);
                Intent backIntent = new Intent();
                backIntent.putExtra("OrderDetailActivity.refresh", true);
                setResult(RESULT_OK, backIntent);
                finish();
            }
            canClick(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
