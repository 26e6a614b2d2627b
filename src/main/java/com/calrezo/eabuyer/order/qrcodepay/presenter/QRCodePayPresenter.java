/*
 * Drives a payment-code screen: it fetches a pay id from the server, draws it as a QR bitmap and
 * polls the server for that id's status every five seconds until polling is switched off. Control
 * runs through the Handler. GET_CODE_IMAGE_FLAG calls isPayGoods, whose result goes to fillQRCode,
 * which arms QUERY_CODE_STATE. That message calls queryPayGoods, whose result goes to
 * pollResultData, which re-arms the query, requests a fresh code, starts an EPay payment or opens
 * the deal-details page. The isPoll flag, mPayId, mPayChannel and mStartTime are shared by these
 * steps and decide whether the next one runs; onAttachView must run first, since it creates the
 * dialog, screenshot listener, EPay and model.
 */
package com.calrezo.eabuyer.order.qrcodepay.presenter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.network.event.NetworkStatusUpdate;
import com.cyvirel.epay.base.EPay;
import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.payments.alipay.util.AliPayEntity;
import com.cyvirel.epay.payments.alipay.util.OrderInfoCreator;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.calrezo.eabuyer.order.qrcodepay.model.PaySwitchModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PayGoodsDetailsEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.RequestEntity;
import com.calrezo.eabuyer.order.qrcodepay.utils.DialogUtils;
import com.calrezo.eabuyer.order.qrcodepay.utils.ScreenShotListenManager;
import com.calrezo.eabuyer.order.qrcodepay.view.interfaces.IQRCodePayView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvirel.epay.base.PayType;

public class QRCodePayPresenter extends BuyerCommonPresenter<IQRCodePayView> implements Handler.Callback, PayDialog.Listener, IPayCallback {
    /**
     * Handler message codes: the first requests a new pay code, the second runs one status query.
     */
    public static final int GET_CODE_IMAGE_FLAG = 1900;
    public static final int QUERY_CODE_STATE = 1901;
    private IQRCodePayView mView;
    private Handler mHandler;
    private PaySwitchModel mPaySwitchModel;
    private EPay ePay;
    private String mPayChannel = null;
    private String mPayStatus;
    private String mPayId;
    private String mPaySwitch;
    /**
     * Gates the polling chain; handleMessage, fillQRCode, queryGoods and pollResultData check it
     * before going on, while refreshCode, setPayPause, stopPoll and the status-10 and status-20
     * branches clear it.
     */
    private boolean isPoll = true;
    private PayDialog payDialog;
    /**
     * Time the current code was requested or the last screenshot was taken; pollResultData treats
     * a code older than 60000 ms as expired.
     */
    private long mStartTime;
    private ScreenShotListenManager manager;
    /**
     * Last QR bitmap drawn; handleMessage skips the status query while it is null, so no query
     * runs before the first code is shown.
     */
    private Bitmap mBitmap;
    private PayInfoModel pModel;
    private boolean isConnectedNetwork;
    /**
     * Channel last chosen in the pay dialog, 2 until select is called; onPaySuccess waits 400 ms
     * only when it is 2.
     */
    private int type = 2;

    public QRCodePayPresenter() {
        // The handler is bound to the constructing thread and delivers its messages to
        // handleMessage below.
        mHandler = new Handler(this);
    }

    @Override
    protected void onAttachView(IQRCodePayView view) {
        super.onAttachView(view);
        mView = view;
        payDialog = new PayDialog(getContext(), PayDialog.NORMAL_PAY);
        manager = ScreenShotListenManager.newInstance(getContext());
        // Starts screenshot watching; pollResultData installs the listener later and onDestroy
        // stops it.
        manager.startListen();
        payDialog.setListener(this);
        ePay = new EPay(getContext(), this);
        mPaySwitchModel = new PaySwitchModel();
        // Subscribes onEvent to NetworkStatusUpdate events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen drops pending messages and requests a new code.
        refreshCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.stopListen();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removes pending code and query messages so none fire after destroy; the field is
            // then nulled, which queryPayGoods and stopPoll check for.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_CODE_IMAGE_FLAG:
                isPayGoods();
                // Stamped when the request is sent, before the asynchronous result, so the 60 s
                // expiry counts from the request.
                mStartTime = System.currentTimeMillis();
                break;
            case QUERY_CODE_STATE:    //轮询回调
                //查询结果
                if (isPoll && mBitmap != null && !TextUtils.isEmpty(mPayId) && !TextUtils.isEmpty(mPayChannel)) {
                    queryPayGoods(mPayId, mPayChannel);
                }
                break;
        }
        return false;
    }

    /**
     * Toggles the pay dialog. Channel 1 preselects entry 0; channel 2 or no channel preselects
     * entry 1; any other channel, such as 6, keeps the dialog's previous default.
     */
    public void changePayWay() {
        if (payDialog.isShowing()) {
            payDialog.dismiss();
        } else {
            if (!TextUtils.isEmpty(mPayChannel)) {
                if (TextUtils.equals(mPayChannel, "1")) {
                    payDialog.setDefaultPayModel(0);
                } else if (TextUtils.equals(mPayChannel, "2")) {
                    payDialog.setDefaultPayModel(1);
                }
            } else {
                payDialog.setDefaultPayModel(1);
            }
            payDialog.show();
        }
    }

    //更新二维码
    public void refreshCode() {
        // Stopping polling and clearing every message keeps a query for the old pay id from
        // running; isPayGoods turns polling back on when its result or error arrives.
        isPoll = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(GET_CODE_IMAGE_FLAG);
    }

    private void fillQRCode(RequestEntity entity) {
        // Pay id and switch always come from the response, but the channel only when none is set,
        // so a channel picked in the dialog survives a refresh.
        mPaySwitch = entity.getPaySwitch();
        mPayId = entity.getPayId();
        if (TextUtils.isEmpty(mPayChannel)) {
            mPayChannel = entity.getPayChannel();
        }
        //生成二维码
        if (isPoll) {
            try {
                // The pay id itself is the QR content, at size 197.
                Bitmap mBitmap = QRcodeUtils.createQRCode(mPayId, 197);
                mPayStatus = "1";
                mView.setQRCode(mBitmap, mPayChannel);
                this.mBitmap = null;
                this.mBitmap = mBitmap;
                // mPayChannel was filled from the entity above when empty, so this branch runs
                // only when the response also carried no channel.
                if (TextUtils.isEmpty(mPayChannel)) {
                    queryGoods(entity.getPayId(), entity.getPayChannel());
                } else {
                    queryGoods(entity.getPayId(), mPayChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Arms the next status query 5000 ms later and records the id and channel that handleMessage
     * requires to be non-empty.
     */
    private void queryGoods(String payId, String payChannel) {
        if (isPoll) {
            mPayId = payId;
            mPayChannel = payChannel;
            mHandler.sendEmptyMessageDelayed(QUERY_CODE_STATE, 5000);
        }
    }

    /**
     * Handles one status response. Status 1 re-arms the query in 5000 ms; status 10 stops polling
     * and pays through channel 2, 1 or 6; status 20 stops polling and opens the deal-details page.
     * Once the code is older than 60000 ms the status is forced to 0, so any status leads to a new
     * code: a status-1 reply arriving 61 s after mStartTime requests a code instead of another
     * query. Any other status, or 0 on a younger code, arms nothing and ends the chain.
     */
    private void pollResultData(final PayGoodsDetailsEntity entity) {
        // Re-installed on each response; a screenshot resets the timer and requests a new code
        // 60000 ms later.
        manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                mStartTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(GET_CODE_IMAGE_FLAG, 60000);
            }
        });

        mPayStatus = entity.getPayStatus();
        if (System.currentTimeMillis() - mStartTime > 60000) {
            mPayStatus = "0";
        }
        //获取二维码,隔一分钟后界面刷新
        if (mPayStatus.equals("0") && System.currentTimeMillis() - mStartTime > 60000) {
            mHandler.sendEmptyMessage(GET_CODE_IMAGE_FLAG);
            //银行卡结算中
        } else if (entity.getPayStatus().equals("1")) {
            mHandler.sendEmptyMessageDelayed(QUERY_CODE_STATE, 5000);
            //等待用户支付
        } else if (entity.getPayStatus().equals("10")) {
            if (isPoll) {
                isPoll = false;
                if (mPayChannel.equals("2")) {
                    sendWXPayRequest(entity);
                } else if (mPayChannel.equals("1")) {
                    sendALPayRequest(entity);
                } else if ("6".equals(mPayChannel)) {
                    sendXlPayRequest(entity);
                }
            }
            //支付成功
        } else if (entity.getPayStatus().equals("20")) {
            isPoll = false;
            HashMap<String, String> map = new HashMap<>();
            // Opens deal details with type 2 and the pay id as order number, the same page
            // onPaySuccess and onPayError open.
            map.put("type", "2");
            map.put("orderno", mPayId);
            PageH5Request pageH5Request = new PageH5Request.Builder()
                    .paramsMap(map)
                    .targetUrl(ConstantsUrl.DEAL_DETAILS)
                    .build();
            BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);

        }
    }

    private void sendALPayRequest(PayGoodsDetailsEntity en) {
        AliPayEntity entity = new AliPayEntity();
        entity.tradeNo = en.getTradeNo();
        entity.name = en.getName();
        entity.brief = en.getBrief();
        entity.totalFee = en.getTotalFee();
        entity.notifyUrl = en.getNotifyUrl();
        entity.disableChannels = en.getDisablePayChannels();
        // Builds the order string from the status response and passes it to EPay's Alipay path;
        // the outcome returns through the IPayCallback methods below.
        String orderInfo = new OrderInfoCreator().getOrderInfo(entity);
        ePay.pay(PayType.ALIPAY, orderInfo);
    }

    public void sendWXPayRequest(PayGoodsDetailsEntity en) {
        // The WeChat path receives only the prepay id.
        ePay.pay(PayType.WXPAY, en.getPrepayId());
    }

    public void sendXlPayRequest(PayGoodsDetailsEntity entity) {
        // The prepay id is held in pModel for the token callback, which passes
        // accessToken&prepayId as one string to XLPAY; a reply without accessToken only logs the
        // exception and no payment starts.
        pModel = new PayInfoModel();
        pModel.setPrepayId(entity.getPrepayId());
        new PayModel().getAccessToken().compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(mView) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        super.onNext(value);
                        try {
                            String accessToken = value.getString("accessToken");
                            ePay.pay(PayType.XLPAY, accessToken + "&" + pModel.getPrepayId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onPaySuccess() {
        // Posted on the main looper, 400 ms later when the last dialog choice was 2, at once
        // otherwise.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("orderno", mPayId);
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .paramsMap(map)
                        .targetUrl(ConstantsUrl.DEAL_DETAILS)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        }, type == 2 ? 400 : 0);

    }

    @Override
    public void onPayError(@Nullable String s) {
        // A failed payment opens the same details page as a success, with no delay.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("orderno", mPayId);
        PageH5Request pageH5Request = new PageH5Request.Builder()
                .paramsMap(map)
                .targetUrl(ConstantsUrl.DEAL_DETAILS)
                .build();
        BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
    }

    @Override
    public void onPayCancel() {
        // Cancelling resumes polling, with the next query 5000 ms later.
        isPoll = true;
        queryGoods(mPayId, mPayChannel);
    }

    @Override
    public void select(int type) {
        // The choice becomes the channel for later queries and payments and the current bitmap is
        // redrawn with it; a choice other than 1, 2 or 6 changes the channel but not the view.
        this.type = type;
        mPayChannel = String.valueOf(type);
        if (type == 2) {
            mView.setQRCode(mBitmap, "2");
        } else if (type == 1) {
            mView.setQRCode(mBitmap, "1");
        } else if (type == 6) {
            mView.setQRCode(mBitmap, "6");
        }
    }

    //关闭扫码支付
    public void setPsySwitchStop() {
        mPaySwitchModel.setPaySwitchStop().compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<PaySwitchEntity>(mView) {
                    @Override
                    public void onNext(@NonNull PaySwitchEntity entity) {
                        // Only a server confirmation closes the screen; errors go to the base
                        // subscriber alone.
                        mView.finishActivity();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    //弹出确定暂停使用付款码功能提示框
    public void setPayPause() {
        // Polling pauses while the confirm dialog is open. The first listener resumes it, removing
        // any pending query before arming a new one so two don't run; the second asks the server
        // to switch the feature off.
        isPoll = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.create();
        DialogUtils.showPositiveDialog(getContext(), dialog, "确定暂停使用付款码"
                + "功能？", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPoll = true;
                mHandler.removeMessages(QUERY_CODE_STATE);
                queryGoods(mPayId, mPayChannel);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPsySwitchStop();
                dialog.dismiss();
            }
        });
    }

    //开启扫码支付
    public void isPayGoods() {
        mPaySwitchModel.isPay().compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<RequestEntity>(mView) {
                    @Override
                    public void onNext(@NonNull RequestEntity entity) {
                        // Either outcome turns polling back on, but only a result draws a code and
                        // arms the first query; after an error nothing is scheduled until a
                        // refresh or network event.
                        isPoll = true;
                        fillQRCode(entity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        isPoll = true;
                    }
                });
    }

    //查询支付
    private void queryPayGoods(final String payId, final String payChannel) {
        mPaySwitchModel.queryPayGoods(payId, payChannel).compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<PayGoodsDetailsEntity>(mView) {
                    @Override
                    public void onNext(@NonNull PayGoodsDetailsEntity entity) {
                        pollResultData(entity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed query retries in 5000 ms unless onDestroy has already nulled
                        // the handler.
                        super.onError(code, message);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(QUERY_CODE_STATE, 5000);
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(NetworkStatusUpdate model) {
        // On reconnect, queries at once when id and channel are known, dropping any pending query
        // first, and regardless of isPoll; otherwise requests a code. Disconnects only record the
        // flag.
        isConnectedNetwork = model.isConnected();
        if (isConnectedNetwork) {
            if (!TextUtils.isEmpty(mPayId) && !TextUtils.isEmpty(mPayChannel)) {
                mHandler.removeMessages(QUERY_CODE_STATE);
                queryPayGoods(mPayId, mPayChannel);
            } else {
                isPayGoods();
            }
        }
    }

    public void stopPoll() {
        // Clears the flag and every pending message; refreshCode or a network event restarts the
        // chain.
        isPoll = false;
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
