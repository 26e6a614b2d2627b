/*
 * Holds the result of a self-pickup settlement as plain mutable fields. The result covers the
 * stores, payment modes, receiver and receipt objects, per-goods status entries and several text
 * fields. Every field starts null. Each setter stores the reference it is given, so a list from a
 * getter is the same object a caller passed in, and changing it changes this result.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.invoice.model.ReceiptInfoEntity;

import java.util.List;

public class SelfSettleResultEntity {

    /**
     * Each entry is a SelfStoreEntity, which carries its own fees, coupons and pickup details for
     * one store.
     */
    private List<SelfStoreEntity> storeList;

    private List<PaymentEntity> paymentMode;


    /**
     * receiverInfo, receipt, the goods status fields, wrongMsg and the selfGet fields also appear
     * in SettleResultEntity, but the two classes share no base type, so a change to one is not
     * carried over to the other.
     */
    private GoodsReceiverEntity receiverInfo;

    private ReceiptInfoEntity receipt;

    private List<GoodsStatusEntity> goodsStatusList;

    private String goodsStatusResult;

    /**
     * Flags like this one and haveSelfGetList are Strings, not booleans, so callers must compare
     * text and also handle null.
     */
    private String isSupTohome;

    private String wrongMsg;

    private String selfGetName;
    private String selfGetPhone;

    private String haveSelfGetList;

    public List<SelfStoreEntity> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SelfStoreEntity> storeList) {
        this.storeList = storeList;
    }

    public List<PaymentEntity> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(List<PaymentEntity> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public GoodsReceiverEntity getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(GoodsReceiverEntity receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public ReceiptInfoEntity getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptInfoEntity receipt) {
        this.receipt = receipt;
    }

    public List<GoodsStatusEntity> getGoodsStatusList() {
        return goodsStatusList;
    }

    public void setGoodsStatusList(List<GoodsStatusEntity> goodsStatusList) {
        this.goodsStatusList = goodsStatusList;
    }

    public String getGoodsStatusResult() {
        return goodsStatusResult;
    }

    public void setGoodsStatusResult(String goodsStatusResult) {
        this.goodsStatusResult = goodsStatusResult;
    }

    public String getIsSupTohome() {
        return isSupTohome;
    }

    public void setIsSupTohome(String isSupTohome) {
        this.isSupTohome = isSupTohome;
    }

    public void setWrongMsg(String wrongMsg) {
        this.wrongMsg = wrongMsg;
    }

    public String getWrongMsg() {
        return wrongMsg;
    }

    public String getSelfGetName() {
        return selfGetName;
    }

    public void setSelfGetName(String selfGetName) {
        this.selfGetName = selfGetName;
    }

    public String getSelfGetPhone() {
        return selfGetPhone;
    }

    public void setSelfGetPhone(String selfGetPhone) {
        this.selfGetPhone = selfGetPhone;
    }

    public String getHaveSelfGetList() {
        return haveSelfGetList;
    }

    public void setHaveSelfGetList(String haveSelfGetList) {
        this.haveSelfGetList = haveSelfGetList;
    }
}
