/*
 * Builds a quoted key=value order string from a PayInfoModel and blocks a background thread on the
 * SDK. It then hands the mapped result to the main thread for posting. pay returns at once, so
 * callers learn the outcome only by subscribing to OrderPayResult on the default EventBus.
 */
package com.calrezo.buyer.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.calrezo.buyer.order.model.OrderPayResult;
import com.calrezo.buyer.order.model.PayInfoModel;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Pays an order with Alipay: the order string from the pay info is handed to PayTask off the main
 * thread, and the outcome is posted on the EventBus as OrderPayResult (resultStatus "9000" paid,
 * "6001" cancelled, anything else failed).
 */
public class Alipay {

    private final Activity mActivity;

    /**
     * Bound to the main looper, so the post reaches subscribers on the UI thread whichever thread
     * pay runs on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Alipay(Activity activity) {
        this.mActivity = activity;
    }

    public void pay(PayInfoModel model) {
        // Fields go in a fixed order, each in double quotes and joined by &; for example tradeNo
        // A1 and name Tea begin the string as out_trade_no="A1"&subject="Tea".
        final String orderInfo = "out_trade_no=\"" + model.getTradeNo() + "\"&subject=\"" + model.getName()
                + "\"&body=\"" + model.getBrief() + "\"&total_fee=\"" + model.getTotalFee()
                + "\"&notify_url=\"" + model.getNotifyUrl() + "\"";
        // payV2 blocks until the payment UI finishes, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument asks the SDK to show its loading indicator.
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // A null map or a missing key gives null, which matches neither code and ends as
                // FAIL.
                String status = result == null ? null : result.get("resultStatus");
                final OrderPayResult payResult;
                if (TextUtils.equals(status, "9000")) {
                    payResult = OrderPayResult.SUCCESS;
                } else if (TextUtils.equals(status, "6001")) {
                    payResult = OrderPayResult.CANCEL;
                } else {
                    payResult = OrderPayResult.FAIL;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(payResult);
                    }
                });
            }
        }).start();
    }
}
