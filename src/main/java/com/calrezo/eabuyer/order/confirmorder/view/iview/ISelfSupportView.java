/*
 * Contract between the self-support part of order confirmation and its view. Setters push address,
 * stores, delivery fee, pay ways, pickup or delivery time windows and invite messages into the
 * view. Getters read back the chosen address, receiver mode, pay way and expected time.
 */
package com.calrezo.eabuyer.order.confirmorder.view.iview;

import android.app.Activity;

import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ExpectTimeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PaymentEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfStoreEntity;

import java.util.List;

public interface ISelfSupportView {
    void setNoAddress();
    void setAddress(GoodsReceiverEntity addressEntity);
    void setData(List<SelfStoreEntity> selfStoreEntities);
    void setDeliveryFee(String deliveryFee);
    void setPayWay(List<PaymentEntity> list);
    Activity getActivity();

    /**
     *设置自提时间（到店自取）
     * @param startTime 格式"%1$02d:%2$02d"
     * @param stopTime 格式"%1$02d:%2$02d"
     */
    void setReceiverTime(String startTime,String stopTime);
    /**
     * Like setReceiverTime, but it also takes the server's slot records, the same ExpectTimeEntity
     * list that SendInviteTimeDialog takes.
     */
    void setReceiverInviteTime(String startTime, String stopTime, List<ExpectTimeEntity> reqTimeList);
    String setReceiverMode(SelfSettleResultEntity result);
    String getAddressId();
    String getOrderInfo();
    String getReceiverMode();
    String getPayWay();
    String getExceptionTime();
    boolean isNoFetchInfo();
    void setInviteMsg(SelfSettleResultEntity settleResult);
    void setLastPay(String payAmount);
    boolean isMultiOrder();
}
