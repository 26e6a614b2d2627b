/*
 * Runs the payment choice for one order. It shows the wallet balance, the amount still due and the
 * deductible part, and loads the channel list. On pay it either opens a password dialog for
 * balance payment or requests a unified order or recharge. Replies become a PayInfoModel that
 * useOtherPay launches through EPay as Alipay, WeChat or channel 6. EPay answers via the
 * IPayCallback methods, and success ends in jump, which opens an H5 page chosen by target or posts
 * a callback for web callers.
 */
package com.calrezo.eabuyer.order.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.cyvirel.epay.base.EPay;
import com.cyvirel.epay.base.IPayCallback;
import com.cyvirel.epay.payments.alipay.util.AliPayEntity;
import com.cyvirel.epay.payments.alipay.util.OrderInfoCreator;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.confirmorder.view.widget.PayLoadingDialog;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.order.pay.view.InputPwdDialog;
import com.calrezo.eabuyer.order.pay.view.WebPayCenter;
import com.calrezo.eabuyer.order.pay.view.iview.IPayView;
import com.calrezo.eabuyer.order.pay.view.viewobject.PayItemViewObj;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.calrezo.eacommonframework.web.ConstantsUrl;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.cyvirel.epay.base.PayType;

public class PayPresenter implements IPayCallback {
    private IPayView view;
    private PayModel payModel;
    /**
     * Filled only by init when not select-only and model is non-null; otherwise both stay 0, and a
     * zero balance keeps pay off the balance path.
     */
    private double balance = 0, totalFee = 0;
    /**
     * Starts as a two-entry default in init and is replaced by the server's list. pay indexes into
     * whichever list is current.
     */
    private List<PayItemViewObj> payItemViewObjList;
    private BuyerCommonView buyerCommonView;
    private NetProgressBar netProgressBar;
    /**
     * Created only when isJustSelect is false, yet useOtherPay calls it directly, so select-only
     * presenters are not meant to launch payments.
     */
    private EPay ePay;
    private PayInfoModel model;  // 传进来的实体
    private PayInfoModel pModel; // 使用其他渠道支付返回的实体
    /**
     * Written in pay and read again later in the async reply and in onPaySuccess, so it must still
     * hold the chosen channel when those run.
     */
    private int type;  // 选中的支付方式
    private int target;  // 成功后跳转的页面
    /**
     * A non-empty value makes pay send a recharge request instead of a unified order.
     */
    private String chargeType;
    private boolean isEnterpriseLife = false;
    public void setTarget(int target){
        this.target = target;
    }
    /**
     * In select-only mode no target, charge type, loading dialog or EPay is set up. init still
     * runs, skipping the balance figures but loading channels.
     */
    public PayPresenter(IPayView view, PayInfoModel model, boolean isJustSelect, int target, String chargeType) {
        this.view = view;
        this.model = model;
        if (view.getActivity() instanceof BuyerCommonView) {
            this.buyerCommonView = (BuyerCommonView) view.getActivity();
        }
        payModel = new PayModel();
        if (!isJustSelect) {
            this.target = target;
            this.chargeType = chargeType;
            netProgressBar = new PayLoadingDialog(view.getActivity());
            ePay = new EPay(view.getActivity(), this);
        }
        init(isJustSelect);
    }

    /**
     * Same setup as the first constructor, but init is never called. Balance, totalFee and the
     * channel list stay unset, so pay returns at once while the list is null.
     */
    public PayPresenter(IPayView view, PayInfoModel model, boolean isJustSelect, int target, String chargeType,String isPayZero) {
        this.view = view;
        this.model = model;
        if (view.getActivity() instanceof BuyerCommonView) {
            this.buyerCommonView = (BuyerCommonView) view.getActivity();
        }
        payModel = new PayModel();
        if (!isJustSelect) {
            this.target = target;
            this.chargeType = chargeType;
            netProgressBar = new PayLoadingDialog(view.getActivity());
            ePay = new EPay(view.getActivity(), this);
        }
    }

    /**
     * Also records isEnterpriseLife, which makes jump open the enterprise-life order pages.
     */
    public PayPresenter(IPayView view, PayInfoModel model, boolean isJustSelect, int target, String chargeType,boolean isEnterpriseLife) {
        this.view = view;
        this.model = model;
        this.isEnterpriseLife = isEnterpriseLife;
        if (view.getActivity() instanceof BuyerCommonView) {
            this.buyerCommonView = (BuyerCommonView) view.getActivity();
        }
        payModel = new PayModel();
        if (!isJustSelect) {
            this.target = target;
            this.chargeType = chargeType;
            netProgressBar = new PayLoadingDialog(view.getActivity());
            ePay = new EPay(view.getActivity(), this);
        }
        init(isJustSelect);
    }

    private void init(boolean isJustSelect) {
        if (!isJustSelect && null != model) {
            balance = CalculateUtil.getDouble(model.getWalletBalance());
            totalFee = CalculateUtil.getDouble(model.getTotalFee());
            view.setBalance(balance);
            // For example, balance 30 and fee 100 give needPay 70 with 30 deductible. Balance 120
            // and fee 100 give needPay -20 with the full 100 deductible.
            double needPay = totalFee - balance;
            view.setNeedPay(needPay);
            view.setDeductibleAmount(needPay < 0 ? totalFee : balance);
        }

        // The fixed Alipay (1) and WeChat (2) entries keep the list filled while the channel
        // request is pending. Their type numbers match the cases in useOtherPay.
        payItemViewObjList = new ArrayList<>();
        PayItemViewObj viewObj = new PayItemViewObj(1, R.drawable.pay_logo_zhifubao, "支付宝");
        PayItemViewObj viewObj1 = new PayItemViewObj(2, R.drawable.pay_logo_wechat, "微信支付");
        payItemViewObjList.add(viewObj);
        payItemViewObjList.add(viewObj1);
        view.setListDat(payItemViewObjList);
        // 获取支付渠道
        payModel.getPayTypes().compose(new BuyerCommonTransformer<JSONObject>(buyerCommonView))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(buyerCommonView) {
                    @Override
                    public void onNext(@NonNull JSONObject value) {
                        super.onNext(value);
                        // The server's channelList replaces the default list wholesale, so
                        // positions chosen afterwards refer to this list.
                        payItemViewObjList = JsonUtils.parseJsonList(value.optString("channelList"), new TypeToken<List<PayItemViewObj>>() {
                        }.getType());
                        view.setListDat(payItemViewObjList);
                    }
                });
    }

    /**
     * 发起支付请求
     *
     * @param isUsedBalance 是否使用余额
     * @param selectedPos   选中的支付方式
     */
    public void pay(boolean isUsedBalance, int selectedPos) {
        // A missing list or an index past its end ignores the request silently.
        if (payItemViewObjList == null || payItemViewObjList.size() <= selectedPos) return;

        // A negative selectedPos means no channel was picked. That is allowed only when the
        // balance alone covers totalFee.
        if (selectedPos < 0) {
            if (!isUsedBalance) { // 没使用余额支付，并且没选择其他支付方式
                MyToast.show(view.getActivity().getApplicationContext(), "请选择一种支付方式");
                return;
            } else if (balance < totalFee) { // 使用了余额支付，但是没选择其他支付方式且不足支付，return
                MyToast.show(view.getActivity().getApplicationContext(), "请选择其他支付方式支付剩余金额");
                return;
            }
        }

        // 余额支付
        if (isUsedBalance && !CalculateUtil.isZero(balance)) {
            // 选择某一类型
            type = selectedPos > -1 ? payItemViewObjList.get(selectedPos).type : 0;
            // "0" tells the dialog the balance pays everything; otherwise it gets the channel
            // number as text. For example, balance 30, fee 100 and Alipay selected give "1".
            String s = balance >= totalFee ? "0" : type + "";
            InputPwdDialog inputPwdDialog = new InputPwdDialog(view.getActivity(), model.getTradeNo(), s);
            // The dialog asks for an SMS code only when the order's message flag is "1".
            if (null != model && "1".equals(model.getMessageFlag())) {
                inputPwdDialog.setNeedSms(true);
            }

            inputPwdDialog.setPwdListener(new InputPwdDialog.PwdListener() {
                @Override
                public void onPass(PayInfoModel model) {
                    // Full balance coverage finishes the flow here. Otherwise the model returned
                    // by the password step pays the remainder through the stored type.
                    if (balance >= totalFee) {
                        //支付成功 判断跳转到哪里
                        jump(true);
                        view.setIsSuccessClose(true);
                        view.dismiss();
                    } else {
                        pModel = model;
                        useOtherPay(type, model);
                    }
                }

                @Override
                public void cancel() {
                    // Cancelling the password dialog brings this payment view back.
                    view.show();
                }
            });

            inputPwdDialog.show();
        } else {
            type = payItemViewObjList.get(selectedPos).type;
            if (TextUtils.isEmpty(chargeType)) {
                // 是否使用余额：0：不使用， 1：使用
                String s = CalculateUtil.isZero(balance) ? "" : (isUsedBalance ? "1" : "0");
                NetProgressUtil.show(netProgressBar);
                Flowable<String> flowable = payModel.unitOrder(model.getTradeNo(), type + "", s, null, null, null);
                handleUnitPay(flowable);
            } else {
                NetProgressUtil.show(netProgressBar);
                // 充值
                try {
                    // The recharge reply already arrives as a PayInfoModel, so no decoding step is
                    // applied, unlike handleUnitPay.
                    payModel.unitCharge(model.getTradeNo(), type + "", chargeType)
                            .compose(new BuyerCommonTransformer<PayInfoModel>(buyerCommonView))
                            .subscribe(new BuyerCommonSubscriber<PayInfoModel>(buyerCommonView) {
                                @Override
                                public void onNext(@NonNull PayInfoModel value) {
                                    super.onNext(value);
                                    NetProgressUtil.dismiss(netProgressBar);
                                    pModel = value;
                                    useOtherPay(type, pModel);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    super.onError(code, message);
                                    NetProgressUtil.dismiss(netProgressBar);
                                }
                            });
                } catch (Exception e) {
                    // An exception while building the request closes the loader and is toasted
                    // only when the host view is a Context.
                    e.printStackTrace();
                    NetProgressUtil.dismiss(netProgressBar);
                    if (buyerCommonView instanceof Context) {
                        MyToast.show((Context) buyerCommonView, e.getMessage());
                    }
                }
            }
        }
    }

    private void handleUnitPay(Flowable<String> flowable) {
        flowable.map(new Function<String, PayInfoModel>() {
            @Override
            public PayInfoModel apply(@NonNull String data) throws Exception {
                IEncryption mIEncryption = NetWorkApiControlCenter.instance.getNetWorkApiBuilder().getEncryption();
                // The same optional IEncryption pass as the password step runs before parsing into
                // PayInfoModel.
                return JsonUtils.parseJson(null == mIEncryption ? data : mIEncryption.onEncryption(data), PayInfoModel.class);
            }
        }).compose(new BuyerCommonTransformer<PayInfoModel>(buyerCommonView))
                .subscribe(new BuyerCommonSubscriber<PayInfoModel>(buyerCommonView) {
                    @Override
                    public void onNext(@NonNull PayInfoModel value) {
                        super.onNext(value);
                        NetProgressUtil.dismiss(netProgressBar);
                        // The reply is stored in pModel before launching because the channel-6
                        // branch reads pModel rather than its argument.
                        pModel = value;
                        useOtherPay(type, pModel);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(netProgressBar);
                    }
                });
    }


    private void useOtherPay(int type, PayInfoModel model) {
        // Nothing launches once the view has lost its activity.
        if (view.getActivity() == null) return;
        // Types other than 1, 2 and 6 fall through without launching anything.
        switch (type) {
            case 1:// 支付宝
                AliPayEntity aliPayEntity = new AliPayEntity();
                aliPayEntity.tradeNo = model.getTradeNo();
                aliPayEntity.name = model.getName();
                aliPayEntity.brief = model.getBrief();
                aliPayEntity.totalFee = model.getTotalFee();
                aliPayEntity.notifyUrl = model.getNotifyUrl();
                aliPayEntity.disableChannels = model.getDisablePayChannels();
                // Alipay needs an order string built from the reply's fields, while WeChat needs
                // only the prepay id.
                String orderInfo = new OrderInfoCreator().getOrderInfo(aliPayEntity);
                ePay.pay(PayType.ALIPAY, orderInfo);
                break;
            case 2:// 微信
                ePay.pay(PayType.WXPAY, model.getPrepayId());
                break;
            case 6://银联支付
                // Channel 6 first fetches an access token, then passes the token and prepay id
                // joined by "&". A reply without accessToken only prints the trace, and nothing is
                // launched.
                payModel.getAccessToken().compose(new BuyerCommonTransformer<JSONObject>(buyerCommonView))
                        .subscribe(new BuyerCommonSubscriber<JSONObject>(buyerCommonView) {
                            @Override
                            public void onNext(@NonNull JSONObject value) {
                                super.onNext(value);
                                try {
                                    String accessToken = value.getString("accessToken");
                                    String payInfo = accessToken + "&" + pModel.getPrepayId();
                                    ePay.pay(PayType.XLPAY, payInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onPaySuccess() {
        NetProgressUtil.dismiss(netProgressBar);
        // Posting to the main looper runs the finishing steps on the UI thread whatever thread
        // EPay calls back on. WeChat (type 2) waits 400 ms; the others run on the next loop pass.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                jump(true);
                view.setIsSuccessClose(true);
                view.dismiss();
            }
        }, type == 2 ? 400 : 0);
    }

    @Override
    public void onPayError(@Nullable String s) {
        NetProgressUtil.dismiss(netProgressBar);
        // An empty error text falls back to a generic failure message.
        MyToast.show(view.getActivity(), TextUtils.isEmpty(s) ? "支付不成功" : s);
    }

    @Override
    public void onPayCancel() {
        NetProgressUtil.dismiss(netProgressBar);
        MyToast.show(view.getActivity(), "您已取消了支付");
    }

    public void onDetached() {
        // Closes the loading dialog on detach so it is not left on screen.
        NetProgressUtil.dismiss(netProgressBar);
    }

    /**
     * Within this class jump is only called with true. target picks the destination, and isSuccess
     * chooses between the result page and the detail or list page.
     */
    public void jump(boolean isSuccess) {
        HashMap<String, String> params = new HashMap<>();
        String targetUrl;
        // A target matching none of the cases does nothing.
        switch (target) {
            case PayDialog.ORDER_DETAIL:  // 订单确认页进入
                // Enterprise-life orders always open their own detail page and post a "gobackcart"
                // notification, whatever isSuccess is.
                if (isEnterpriseLife){
                    params.put("ordersn", model.getTradeNo());
                    JumpUtil.jumpH5Page(params, ConstantsUrl.C_LIFE_ORDER_DETAIL);
                    EventBus.getDefault().post(new NotificationPostObserverParams("gobackcart"));
                }else {
                    params.put("ordersn", model.getTradeNo());
                    // Group orders go to the order details page even after a successful payment.
                    if (view.isGroup()) {
                        // 是否是团购订单
                        targetUrl = ConstantsUrl.ORDER_DETAILS;
                    } else if (isSuccess) {
                        // 支付成功
                        targetUrl = ConstantsUrl.TRADE_RESULT;
                    } else {
                        targetUrl = ConstantsUrl.ORDER_DETAILS;
                    }
                    JumpUtil.jumpH5Page(params, targetUrl);
                }

                break;
            case PayDialog.ORDER_LIST: // 订单列表页进入
                if(isEnterpriseLife){
                    // The enterprise-life list page opens without an order number.
                    JumpUtil.jumpH5Page(params, ConstantsUrl.C_LIFE_ORDER_LIST);
                    EventBus.getDefault().post(new NotificationPostObserverParams("gobackcart"));
                }else {
                    targetUrl = isSuccess ? ConstantsUrl.TRADE_RESULT : ConstantsUrl.MY_ORDER_LIST;
                    params.put("ordersn", model.getTradeNo());
                    JumpUtil.jumpH5Page(params, targetUrl);
                }

                break;
            case PayDialog.TRADE_DETAIL: // 进入交易详情
                // Trade details use the model's id under "orderno", not the trade number.
                params.put("type", "1");
                params.put("orderno", model.getId());
                JumpUtil.jumpH5Page(params, ConstantsUrl.DEAL_DETAILS);
                break;
            case PayDialog.HANDLE_NONE:  // Web 页进入
                // Web callers get no page jump; a WebPayCenter.Callback carrying 0 on success and
                // 3 otherwise is posted instead.
                WebPayCenter.Callback cb = new WebPayCenter.Callback(isSuccess ? 0 : 3);
                EventBus.getDefault().post(cb);
                break;
        }
    }
}
