/*
 * Runs the confirm-order screen for platform orders: the constructor pushes the settlement result
 * into the view, submit checks the pre-orders and posts a SubmitPlatformOrder event, and
 * onSubmitResult handles the server's reply. The entity and platformSettleRequest fields are
 * shared by all three steps, and onSubmitResult writes new goods status into entity before calling
 * init again. When every item passes the check, the cart is refreshed and a payment dialog opens.
 * Group masters with a zero total get a free-claim dialog that settles through unitOrder with
 * method "9" and then closes the activity.
 */
package com.calrezo.eabuyer.order.confirmorder.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IConfirmOrderView;
import com.calrezo.eabuyer.order.confirmorder.view.iview.IPlatformView;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.model.PayModel;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.calrezo.eabuyer.order.pay.view.PayZeroDialog;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsStatusEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformPresenter {
    /**
     * The value "1" in the entity's overseas-goods flag marks an order with cross-border goods; it
     * sets the view flag and disables one pay option in the pay dialog.
     */
    private static final String HAS_OVERSEA_GOODS = "1";
    private IPlatformView view;
    private PlatformSettleRequest platformSettleRequest;
    private SettleResultEntity entity;
    private ConfirmOrderModel model;
    private NetProgressBar progressBar;

    public PlatformPresenter(IPlatformView view, PlatformSettleRequest platformSettleRequest, SettleResultEntity entity) {
        this.view = view;
        this.platformSettleRequest = platformSettleRequest;
        this.entity = entity;
        this.model = new ConfirmOrderModel();
        this.progressBar = new NetProgressBar(view.getActivity());
        init();
    }

    /**
     * Does nothing when entity is null. Goods status goes to OrderUtil first, then every part of
     * the entity is sent to the view again, so repeat calls simply refresh the screen.
     */
    private void init() {
        if (entity != null) {
            OrderUtil.setGoodsStatusEntity(entity.getGoodsStatusResult(), entity.getGoodsStatusList());
            view.setEntity(entity);
            String settleType = platformSettleRequest.getSettleType();
            view.setSettleType(settleType);
            view.canUpdateCount(platformSettleRequest.isCanUpdateCount());
            view.setNormalData(entity.getStoreList(), entity.getReceiverInfo());
            view.setGroupData(entity.getSelfGrouponStoreList());
            view.setInvoice(entity.getReceipt());
            view.setLastPay(entity.getFactPayment());
            // The constant is on the left of equals, so a null flag gives false instead of
            // throwing.
            view.setHasOverseaGoods(HAS_OVERSEA_GOODS.equals(entity.getHaveOverseasGoods()));
            view.setPlatformCoupon(entity.getPlatCouponObj(), entity.getHavecoupon());
        }


    }

    public void submit() {
        try {
            String orderInfo = view.getOrderInfo();
            // A null orderInfo posts nothing, but the finally block still logs the click.
            if (orderInfo != null) {
                JSONObject object = new JSONObject(orderInfo);
                JSONArray array = object.getJSONArray("preOrders");
                int size = array.length();
                boolean needAddress = false;
                // JSONObject.isNull is true for an absent key or a JSON null, so any pre-order
                // without a self-pickup id needs a delivery address; with two pre-orders, one with
                // an id and one without, needAddress ends true.
                for (int i = 0; i < size; i++) {
                    if (array.optJSONObject(i).isNull("supplierSelfgetId")) {
                        needAddress = true;
                    }
                }
                // Stays null when every pre-order is self-pickup, and the event then carries a
                // null address.
                String address = null;
                if (needAddress) {
                    //如果有物流地址，判断是否填了地址
                    address = view.getAddressId();
                    if (TextUtils.isEmpty(address)) {
                        MyToast.show(view.getActivity().getApplicationContext(), "请填写收货地址");
                        return;
                    }
                }
                String invoice = view.getReceipt();
                // The order is handed off as an EventBus event carrying the order JSON, address
                // id, invoice, settle type and groupon id; no request is made here.
                EventBus.getDefault().post(new ConfirmOrderPresenter.SubmitPlatformOrder(orderInfo, address, invoice, platformSettleRequest.getSettleType(),platformSettleRequest.getGrouponid()));
            }
        } catch (Exception e) {
            // JSON errors, such as a missing preOrders array, are only printed, so submit ends
            // without any message to the user.
            e.printStackTrace();
        }finally{
            /**
             * 埋点：提交按钮点击
             */
            HashMap<String, String> userParamsMap = new HashMap<>();
            // Runs in finally, so the click is logged on every tap, including the early return for
            // a missing address.
            userParamsMap.put("goodsid",platformSettleRequest.getGoodsIds());
            EAClickClientUtil.appClickNormalLog(
                    ActivityManager.INSTANCE.getCurrentActivity(),"100060",userParamsMap);
        }
    }

    public void onSubmitResult(JSONObject result) {
        if (!OrderUtil.isAllPassCheck(result)) {
            // The anonymous TypeToken subclass keeps the generic List<GoodsStatusEntity> type
            // available at runtime for parsing.
            Type type = new TypeToken<List<GoodsStatusEntity>>() {
            }.getType();
            List<GoodsStatusEntity> list = (List<GoodsStatusEntity>) JsonUtils.parseJsonList(result.optString("goodsStatusList"), type);
            String title = result.optString("goodsStatusResult");
            entity.setGoodsStatusList(list);
            entity.setGoodsStatusResult(title);
            // Calling init again passes the updated status to OrderUtil and refreshes the view
            // with it.
            init();
        } else {
            //弹出支付框
            ScContentProvider.INSTANCE.refresh();
            // The whole response is parsed as a PayInfoModel; if parsing yields null, no dialog is
            // shown, although the cart was already refreshed.
            final PayInfoModel model = JsonUtils.parseJson(result.toString(), PayInfoModel.class);
            if (model != null) {
                // The free path needs an exact zero total and a group-master user; for example,
                // "0.00" parses to 0. A zero total for anyone else falls through to the normal pay
                // dialog.
                if (Float.parseFloat(model.getTotalFee()) == 0 && view.isGroupMaster()) { //支付金额为零的特殊处理
                    //商户单
                    int packetId = 17;
                    // packetId is 17 for a multi-order and 16 otherwise; the normal path below
                    // picks it the same way.
                    if (!view.isMultiOrder()) {
                        packetId = 16;
                    }
                    model.setHasInvoice(view.getReceipt());
                    // This dialog is never shown on this path; its presenter is used only after
                    // the free payment succeeds, for jump(true).
                    final PayDialog payDialog = new PayDialog(view.getActivity(), PayDialog.WITH_BALANCE, packetId, model, true, true);
                    if (entity != null) {
                        if (TextUtils.equals(entity.getHaveOverseasGoods(), HAS_OVERSEA_GOODS)) {
                            payDialog.setCanNotUseXLPayReason("由于订单包含跨境商品，故不可用");
                        }
                        // Group orders also set target 16 before the group flag is passed on.
                        if (platformSettleRequest.isGroup())
                            payDialog.setTarget(16);
                        payDialog.setGroup(platformSettleRequest.isGroup());
                    }
                    //弹出免费领取对话框
                    final PayZeroDialog payZeroDialog = new PayZeroDialog(view.getActivity(), com.calrezo.eabuyer.R.style.dialog_fullscreen);
                    payZeroDialog.setIClickInPayZeroDialog(new PayZeroDialog.IClickInPayZeroDialog() {
                        @Override
                        public void onConfirmClick(View V) {
                            ((IConfirmOrderView) view.getActivity()).loading(true);   //免费支付模拟支付成功
                            // Simulates payment: unitOrder is called with payment type "9" and
                            // null for the other four arguments.
                            new PayModel().unitOrder(model.getTradeNo(),
                                    "9",    //支付方式
                                    null, null, null, null).map(new Function<String, PayInfoModel>() {
                                @Override
                                public PayInfoModel apply(@NonNull String responseObject) throws Exception {
                                    IEncryption mIEncryption = NetWorkApiControlCenter.instance.getNetWorkApiBuilder().getEncryption();
                                    // If an IEncryption is configured, the raw response goes
                                    // through its onEncryption before parsing; otherwise it is
                                    // parsed as it is.
                                    return JsonUtils.parseJson((mIEncryption != null) ? mIEncryption.onEncryption(responseObject) : responseObject, PayInfoModel.class);
                                }
                            }).compose(new BuyerCommonTransformer<PayInfoModel>((IConfirmOrderView) view.getActivity()))
                                    .subscribe(new BuyerCommonSubscriber<PayInfoModel>((IConfirmOrderView) view.getActivity()) {
                                        @Override
                                        public void onNext(@NonNull PayInfoModel value) {
                                            super.onNext(value);
                                            // The response can arrive after the screen is gone, so
                                            // the UI work runs only while view and activity still
                                            // exist.
                                            if (view != null && view.getActivity() != null) {
                                                ((IConfirmOrderView) view.getActivity()).loading(false);
                                                payZeroDialog.dismiss();
                                                // Order of steps: close the free dialog, let the pay
                                                // dialog's presenter jump, then finish this
                                                // activity.
                                                payDialog.getPresenter().jump(true);
                                                //支付成功则结束当前页面
                                                view.getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String result) {
                                            super.onError(errorCode, result);
                                            // On error, only the loading state is cleared; the
                                            // free dialog stays open so the user can confirm again
                                            // or close it.
                                            if (view != null && view.getActivity() != null)
                                                ((IConfirmOrderView) view.getActivity()).loading(false);
                                        }
                                    });
                        }

                        @Override
                        public void onCloseClick(View V) {
                            payZeroDialog.dismiss();
                        }
                    });
                    payZeroDialog.show();
                } else {
                    //弹出支付框正常流程
                    //商户单
                    int packetId = 17;
                    if (!view.isMultiOrder()) {
                        packetId = 16;
                    }
                    model.setHasInvoice(view.getReceipt());
                    // The normal path builds the dialog without the extra flag that the free path
                    // passes, and shows it at once.
                    final PayDialog payDialog = new PayDialog(view.getActivity(), PayDialog.WITH_BALANCE, packetId, model, true);
                    if (entity != null) {
                        if (TextUtils.equals(entity.getHaveOverseasGoods(), HAS_OVERSEA_GOODS)) {
                            payDialog.setCanNotUseXLPayReason("由于订单包含跨境商品，故不可用");
                        }
                        if (platformSettleRequest.isGroup())
                            payDialog.setTarget(16);
                        payDialog.setGroup(platformSettleRequest.isGroup());
                    }
                    payDialog.show();
                }
            }

        }
    }


}
