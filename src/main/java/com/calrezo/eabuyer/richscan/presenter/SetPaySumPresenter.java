/*
 * Runs the payment step after a scan. onAttachView reads the ResultInfoEntity passed under
 * "set_pay_number", shows it, and prepares a channel-picking PayDialog and an EPay client, with
 * this class as the callback for both. toPay can overwrite the amount and opens the dialog. select
 * records the channel and requests an order from the server. requestPaySuccess hands the order to
 * EPay according to that channel, fetching an access token first for channel 6. EPay's success and
 * error callbacks then open the deal-details web page keyed by the trade number. The type and
 * payInfoModel fields carry state between these steps, so select must run before
 * requestPaySuccess.
 */
package com.calrezo.eabuyer.richscan.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.epay.base.EPay;
import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.payments.alipay.util.AliPayEntity;
import com.cyvirel.epay.payments.alipay.util.OrderInfoCreator;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.calrezo.eabuyer.richscan.model.repository.ScanRightRequestPayModel;
import com.calrezo.eabuyer.richscan.view.interfaces.SetPaySumView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.cyvirel.epay.base.PayType;

public class SetPaySumPresenter extends BuyerCommonPresenter<SetPaySumView> implements PayDialog.Listener, IPayCallback {

    private SetPaySumView mView;
    private PayDialog mPayDialog;
    /**
     * Pay channel from the dialog: 1 maps to PayType.ALIPAY, 2 to WXPAY and 6 to XLPAY. It starts
     * at 2, and it also sets the delay used in onPaySuccess.
     */
    private int type = 2;
    private ScanRightRequestPayModel mScanRightRequestPayModel;

    //支付返回的数据
    private PayInfoModel payInfoModel;

    //集分宝获取token的model
    private PayInfoModel pModel;

    /**
     * Created in onAttachView with this presenter as its IPayCallback, so payment results come
     * back to onPaySuccess, onPayError and onPayCancel.
     */
    private EPay ePay;

    /**
     * Set only in onAttachView. toPay and select dereference it without a check, so they rely on
     * the bundle having held a non-null value.
     */
    private ScanResultEntity.ResultInfoEntity info;

    @Override
    protected void onAttachView(SetPaySumView view) {
        super.onAttachView(view);
        mView = view;
        mPayDialog = new PayDialog(getContext(), PayDialog.SELECT_ONLY);
        // A channel pick in the dialog calls back into select.
        mPayDialog.setListener(this);
        this.ePay = new EPay(getContext(), this);

        //获取传递过来的扫描数据
        info = (ScanResultEntity.ResultInfoEntity) getBundle().get("set_pay_number");
        // The view is filled with the scanned data before any amount is typed.
        mView.fillData(info);
        mScanRightRequestPayModel = new ScanRightRequestPayModel();
    }

    @Override
    public void select(int type) {
        this.type = type;

        // No request is sent without coupon info, and channels other than 1, 2 and 6 are ignored.
        // The coupon's userId is sent as the seller id. For example, picking 2 sends paychannel
        // "2" with the shop id, name, amount and reason.
        if (info.getScanCoponInfo() != null) {
            ScanResultEntity.ResultInfoEntity.ScanCoponInfoEntity scanCoponInfo = info.getScanCoponInfo();
            //请求支付
            if (type == 1) {
                requestPay("1", scanCoponInfo.getShopId(), scanCoponInfo.getShopName(), scanCoponInfo.getUserId(), scanCoponInfo.getTotalAmount(), scanCoponInfo.getReason());
            } else if (type == 2) {
                requestPay("2", scanCoponInfo.getShopId(), scanCoponInfo.getShopName(), scanCoponInfo.getUserId(), scanCoponInfo.getTotalAmount(), scanCoponInfo.getReason());
            } else if (type == 6) {
                requestPay("6", scanCoponInfo.getShopId(), scanCoponInfo.getShopName(), scanCoponInfo.getUserId(), scanCoponInfo.getTotalAmount(), scanCoponInfo.getReason());
            }
        }
    }

    /**
     * 请求支付数据的方法
     */
    public void toPay(String setnumber) {
        // An empty entry keeps the scanned amount. Otherwise the typed value, for example "12.50",
        // replaces totalAmount in the shared info object, and that object is what select later
        // sends.
        if (!TextUtils.isEmpty(setnumber)) {
            info.getScanCoponInfo().setTotalAmount(setnumber);
        }
        mPayDialog.show();

    }


    @Override
    public void onPaySuccess() {

        // Posted on the main looper: channel 2 waits 400 ms before opening the details page, and
        // every other channel waits 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                // payInfoModel is set in requestPaySuccess before any EPay call, so it holds the
                // order that just succeeded.
                map.put("orderno", payInfoModel.getTradeNo());
                PageH5Request pageH5Request = new PageH5Request.Builder()
                        .paramsMap(map)
                        .targetUrl(ConstantsUrl.DEAL_DETAILS)
                        .build();
                BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
            }
        }, type == 2 ? 400 : 0);
    }

    @Override
    public void onPayError(
            @Nullable
                    String payResult) {
        // A failure opens the same details page, but only after an order has been created.
        if (payInfoModel != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("orderno", payInfoModel.getTradeNo());
            PageH5Request pageH5Request = new PageH5Request.Builder()
                    .paramsMap(map)
                    .targetUrl(ConstantsUrl.DEAL_DETAILS)
                    .build();
            BuyerH5PageHelper.INSTANCES.openWebPage(getContext(), pageH5Request);
        }
    }

    /**
     * Cancelling does nothing, because the dialog was already dismissed once the pay call started.
     */
    @Override
    public void onPayCancel() {
    }

    public void requestPaySuccess(PayInfoModel payInfoModel) {

        // Stored first so that the EPay callbacks can read the trade number.
        this.payInfoModel = payInfoModel;
        Log.d("vivi", "请求支付返回的数据==" + payInfoModel.toString());
        switch (type) {
            case 1: {//---支付宝--
                AliPayEntity aliPayEntity = new AliPayEntity();
                aliPayEntity.tradeNo = payInfoModel.getTradeNo();
                aliPayEntity.name = payInfoModel.getName();
                aliPayEntity.brief = payInfoModel.getBrief();
                aliPayEntity.totalFee = payInfoModel.getTotalFee();
                aliPayEntity.notifyUrl = payInfoModel.getNotifyUrl();
                aliPayEntity.disableChannels = payInfoModel.getDisablePayChannels();
                // Channel 1 needs an order-info string built from the server fields, while channel
                // 2 passes the prepay id directly.
                ePay.pay(PayType.ALIPAY, new OrderInfoCreator().getOrderInfo(aliPayEntity));
                break;
            }
            case 2:
                //--微信支付
                ePay.pay(PayType.WXPAY, payInfoModel.getPrepayId());
                break;
            case 6: {//--集分宝
                // The asynchronous token callback reads pModel, which is set here to this order.
                pModel = payInfoModel;
                new PayModel().getAccessToken()
                        .compose(new BuyerCommonTransformer<JSONObject>(mView))
                        .subscribe(new BuyerCommonSubscriber<JSONObject>(mView) {

                            @Override
                            public void onNext(
                                    @NonNull
                                            JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                try {
                                    String accessToken = jsonObject.getString("accessToken");
                                    // The channel 6 pay string is the token and prepay id joined
                                    // by "&": a token "abc" and prepay id "p1" give "abc&p1". If
                                    // the reply has no accessToken, the exception is printed and
                                    // no payment starts.
                                    ePay.pay(PayType.XLPAY,
                                            accessToken + "&" + pModel.getPrepayId());
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            }
        }
        // Runs right after the pay call is made, before any token reply for channel 6 has arrived.
        mPayDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取数据的方法
     */
    private void requestPay(String paychannel, String storeid, String shopname, String sellerid, String totalamount, String reason) {
        // On success the order goes to requestPaySuccess. Errors get only the default handling, so
        // the dialog stays open for another pick.
        mScanRightRequestPayModel.requestPay(paychannel, storeid, shopname, sellerid, totalamount, reason)
                .compose(new BuyerCommonTransformer<PayInfoModel>(mView))
                .subscribe(new BuyerCommonSubscriber<PayInfoModel>(mView) {
                    @Override
                    public void onNext(
                            @NonNull
                                    PayInfoModel payInfoModel) {
                        SetPaySumPresenter.this.requestPaySuccess(payInfoModel);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }
}
