/*
 * Runs PayTask.payV2 on a new background thread and hands the returned map back through a Handler,
 * so the callback runs on the thread that created this object. The status string in the result
 * picks which callback method is invoked.
 */
package com.cyvirel.epay.payments.alipay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.payments.alipay.common.PayResult;

import java.util.Map;

public class AliPay implements Handler.Callback{

    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;
    private IPayCallback payCallback;
    private Handler mHandler;

    public AliPay(Activity activity, IPayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
        // Handler(Callback) binds to the current thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        mHandler = new Handler(this);
    }

    public void pay(String tradeInfo) {
        if (TextUtils.isEmpty(tradeInfo)) {
            if (payCallback != null)
                payCallback.onPayError("交易信息不能为空");
            return;
        }
        final String orderInfo = tradeInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // With no callback the result is simply dropped.
                if(payCallback == null) break;
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 支付宝返回状态码：9000 成功，6001 取消
                switch (resultStatus) {
                    case "9000":
                        payCallback.onPaySuccess();
                        break;
                    case "6001":
                        payCallback.onPayCancel();
                        break;
                    // Any other status string, e.g. "4000", reaches this branch and reports an
                    // error with null text.
                    default:
                        payCallback.onPayError(null);
                }
                break;
            }
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
