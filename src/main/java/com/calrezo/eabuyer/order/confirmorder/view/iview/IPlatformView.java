/*
 * Contract between the platform-order part of confirmation and its view. Getters supply order
 * info, address id, receipt and flags such as group master or multi-order. Setters push in
 * settlement results, invoice, store or group lists, coupon, oversea goods, settle type and the
 * final pay amount.
 */
package com.calrezo.eabuyer.order.confirmorder.view.iview;

import android.app.Activity;

import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PlatformCouponEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfGroupStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreEntity;

import java.util.List;

public interface IPlatformView {
    String getOrderInfo();
    String getAddressId();
    void setEntity(SettleResultEntity entity);
    String getReceipt();
    void setInvoice(ReceiptInfoEntity invoice);
    void setNormalData(List<StoreEntity> list,GoodsReceiverEntity address);
    void setGroupData(List<SelfGroupStoreEntity> list);
    void canUpdateCount(boolean updateCount);
    Activity getActivity();
    boolean isGroupMaster();
    void setPlatformCoupon(PlatformCouponEntity entity, String couponNumberString);
    void setHasOverseaGoods(boolean hasOversea);
    void setSettleType(String settleType);
    void setLastPay(String payAmount);
    boolean isMultiOrder();
}
