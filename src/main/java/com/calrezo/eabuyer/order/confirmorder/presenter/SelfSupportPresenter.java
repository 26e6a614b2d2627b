/*
 * Runs the confirm-order screen for self-run store orders. init fills the view from the settlement
 * result: address, receive mode, delivery and pickup times, stores, pay modes, and a final amount
 * that includes summed delivery fees. submit checks mode, time and address in turn and posts a
 * SubmitSelfOrder event. handleSubmitOrder re-runs init with new goods status when items fail the
 * check. Otherwise it refreshes the cart and either opens an H5 order page for pay way "1" or
 * shows a pay dialog.
 */
package com.calrezo.eabuyer.order.confirmorder.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.OrderUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.iview.ISelfSupportView;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.view.PayDialog;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ExpectTimeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.GoodsStatusEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PaymentEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PreOrderHomeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreSelfgetInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.calrezo.eacommonframework.web.ConstantsUrl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelfSupportPresenter {
    private ISelfSupportView view;
    private SelfSettleRequest request;
    private SelfSettleResultEntity entity;
    private ConfirmOrderModel model;
    private NetProgressBar progressBar;

    /**
     * init runs before model and progressBar are set; init reads neither of them.
     */
    public SelfSupportPresenter(ISelfSupportView view, SelfSettleRequest request, SelfSettleResultEntity entity) {
        this.view = view;
        this.request = request;
        this.entity = entity;
        init();
        this.model = new ConfirmOrderModel();
        this.progressBar = new NetProgressBar(view.getActivity());
    }

    private void init() {
        if (entity != null) {
            OrderUtil.setGoodsStatusEntity(entity.getGoodsStatusResult(), entity.getGoodsStatusList());
            GoodsReceiverEntity receiverEntity = entity.getReceiverInfo();
            // The address is shown only when name and post address are both non-null; any other
            // receiver falls back to the no-address state.
            if (receiverEntity != null && receiverEntity.getName() != null && receiverEntity.getPostAddr() != null) {
                view.setAddress(receiverEntity);
            } else {
                view.setNoAddress();
            }
            view.setInviteMsg(entity);
            // The view picks the receive mode and returns it; the same string drives the
            // delivery-fee sum and the final amount below.
            String receiverMode = view.setReceiverMode(entity);  //收货方式
            // Only the first store's to-home window is used, so a non-null store list is expected
            // to be non-empty.
            if (entity.getStoreList() != null
                    && !TextUtils.isEmpty(entity.getStoreList().get(0).getToHomeStarTime())
                    && !TextUtils.isEmpty(entity.getStoreList().get(0).getToHomeEndTime())) {//送货上门时初始化时间
                String startTime = entity.getStoreList().get(0).getToHomeStarTime();
                String endTime = entity.getStoreList().get(0).getToHomeEndTime();
                view.setReceiverTime(startTime, endTime);
            }
            if (entity.getStoreList() != null) {
                SelfStoreEntity selfStoreEntity = entity.getStoreList().get(0);
                if (selfStoreEntity.getStoreSelfgetInfo() != null) {
                    StoreSelfgetInfoEntity storeSelfgetInfoEntity = selfStoreEntity.getStoreSelfgetInfo();
                    if (!TextUtils.isEmpty(storeSelfgetInfoEntity.getServiceHour()) && storeSelfgetInfoEntity.getExpectTimeList() != null) {
                        // serviceHour is expected as "start-end"; for example, "09:00-21:00" gives
                        // start "09:00" and end "21:00".
                        String[] string = storeSelfgetInfoEntity.getServiceHour().split("-");
                        List<ExpectTimeEntity> expectTimeEntities = storeSelfgetInfoEntity.getExpectTimeList();
                        view.setReceiverInviteTime(string[0], string[1], expectTimeEntities);
                    }

                }
            }

            List<SelfStoreEntity> list = entity.getStoreList();
            if (list != null)
                view.setData(list);
            List<PaymentEntity> paymentEntities = entity.getPaymentMode();//支付方式
            if (paymentEntities != null && paymentEntities.size() > 0) {
                view.setPayWay(paymentEntities);
            }
            // The fee is computed after the mode is known, because each pre-order's default
            // delivery depends on it.
            double deliveryFee = caculateMoney(list, receiverMode);
            view.setLastPay(OrderUtil.getSelfLastPay(entity, deliveryFee, receiverMode));
        }
    }

    /**
     * Adds up the fee of the default delivery, chosen for receiverMode, of each pre-order across
     * all stores, skipping null lists and entries. For example, fees "5" and "3.5" give 8.5 and
     * the view shows "8.5". An empty or null list gives 0 and shows "0.0".
     */
    private double caculateMoney(List<SelfStoreEntity> list, String receiverMode) {
        double deliverFee = 0;   //总的配送费
        for (int i = 0, size = list == null ? 0 : list.size(); i < size; i++) {
            List<PreOrderHomeEntity> selfGetsEntities = list.get(i).getPreOrderList();
            if (selfGetsEntities != null) {
                for (int j = 0, s = selfGetsEntities.size(); j < s; j++) {
                    PreOrderHomeEntity preOrderHomeEntity = selfGetsEntities.get(j);
                    if (preOrderHomeEntity != null) {
                        DeliveryInfoEntity deliveryInfoEntity = OrderUtil.getDefaultDelivery(preOrderHomeEntity.getDeliveryList(), receiverMode);
                        if (deliveryInfoEntity != null) {
                            deliverFee = CalculateUtil.getDouble(deliveryInfoEntity.getDeliveryFee()) + deliverFee;
                        }
                    }
                }
            }
        }
        view.setDeliveryFee(String.valueOf(deliverFee));
        return deliverFee;

    }

    public void submit() {
        // The view reports pickup conditions that are not met, and submit stops without a message.
        if (view.isNoFetchInfo())
            return;  //不满足提货条件
        String receiverMode = view.getReceiverMode();
        if (TextUtils.isEmpty(receiverMode)) {
            MyToast.show(view.getActivity().getApplicationContext(), "请设置收货方式");
            return;
        }
        String receiverTime = view.getExceptionTime();
        if (TextUtils.isEmpty(receiverTime)) {
            // Home delivery ("送货上门") asks for a receiving time; any other mode asks for a pickup
            // time.
            if (receiverMode.equals("送货上门")) {
                MyToast.show(view.getActivity().getApplicationContext(), "请设置收货时间");
            } else {
                MyToast.show(view.getActivity().getApplicationContext(), "请设置提货时间");
            }
            return;
        }

        String id = view.getAddressId();
        // An address id is required only for home delivery; pickup orders may post an empty id.
        if (TextUtils.isEmpty(id) && receiverMode.equals("送货上门")) {
            MyToast.show(view.getActivity().getApplicationContext(), "请填写收货地址");
            return;
        }
        String payWay = view.getPayWay();
        String orderInfo = view.getOrderInfo();
        // An empty orderInfo posts nothing and shows no message.
        if (!TextUtils.isEmpty(orderInfo)) {
            EventBus.getDefault().post(new ConfirmOrderPresenter.SubmitSelfOrder(orderInfo, id, receiverTime, payWay));
        }
    }

    public void handleSubmitOrder(JSONObject result) {
        if (!OrderUtil.isAllPassCheck(result)) {
            Type type = new TypeToken<List<GoodsStatusEntity>>() {
            }.getType();
            List<GoodsStatusEntity> list = (List<GoodsStatusEntity>) JsonUtils.parseJsonList(result.optString("goodsStatusList"), type);
            String title = result.optString("goodsStatusResult");
            entity.setGoodsStatusList(list);
            entity.setGoodsStatusResult(title);
            // Same recovery as the platform flow: store the new status on the entity, then refill
            // the view.
            init();
        } else {
            ScContentProvider.INSTANCE.refresh();
            final PayInfoModel payInfoModel = JsonUtils.parseJson(result.toString(), PayInfoModel.class);
            if (payInfoModel != null) {
                double amount = CalculateUtil.getDouble(payInfoModel.getTotalFee());
                // A zero total returns after the cart refresh; no dialog opens and the activity
                // stays.
                if (CalculateUtil.isZero(amount))
                    return;  //支付金额为零，不再处理
                if ("1".equals(view.getPayWay())) {   //货到付款
                    // A multi-order opens the order-details page with the trade number as ordersn;
                    // a single order opens the order list. The screen closes either way.
                    if (view.isMultiOrder()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ordersn", payInfoModel.getTradeNo());
                        JumpUtil.jumpH5Page(map, ConstantsUrl.ORDER_DETAILS);
                    } else {
                        JumpUtil.jumpH5Page(null, ConstantsUrl.MY_ORDER_LIST);
                    }
                    view.getActivity().finish();
                } else {  //付款
                    int packetId;
                    if (view.isMultiOrder())
                        packetId = 17;
                    else
                        packetId = 16;
                    // Unlike the platform flow, this dialog uses NORMAL_PAY mode, with packetId 17
                    // for a multi-order and 16 otherwise.
                    final PayDialog payDialog = new PayDialog(view.getActivity(), PayDialog.NORMAL_PAY, packetId, payInfoModel, true);
                    payDialog.show();
                }

            }
        }

    }
}
