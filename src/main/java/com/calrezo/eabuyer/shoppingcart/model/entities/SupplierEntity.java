/*
 * Carries one supplier's share of an order settlement. That share covers its goods, counts and
 * amounts, delivery options with a default, self-pickup choice and contact, group-buy addresses, a
 * buyer message and discount data. It only holds data: getters and setters pass references
 * straight through, and nothing is validated or derived.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import com.calrezo.eabuyer.order.confirmorder.model.entity.CouponInfo;
import com.calrezo.eabuyer.order.confirmorder.model.entity.FullReduce;

import java.util.List;

public class SupplierEntity {


    private String supplierId;

    private String isSupportSelfget;

    private String toHome;

    /**
     * This is the only primitive field. It defaults to 0 rather than null, so an unset position
     * cannot be told apart from a real 0, and negative values are stored unchecked.
     */
    private int selfGetAddressPosition;

    private String selfGetName;

    private String selfGetPhone;

    private String leaveMsg;

    private String supplierName;

    private String preOrderSN;


    private List<GoodsSettleListEntity> goodsList;

    /**
     * The count and amount are Strings, so sums or comparisons need the caller to parse them and
     * to handle null or non-numeric text.
     */
    private String orderCount;

    private String orderAmount;

    /**
     * The default is stored as a String, apart from deliveryList, and nothing here checks that it
     * matches an entry in that list.
     */
    private String defaultDeliverySeq;

    private List<DeliveryInfoEntity> deliveryList;

    /**
     * Pickup point details are held as a SupplierFetchInfoEntity that is null unless set, and
     * nothing checks them against isSupportSelfget.
     */
    private SupplierFetchInfoEntity supplierSelfgetInfo;

    private List<GroupAddressEntity> groupBuyAddressList;

    /**
     * The discount fields use FullReduce and CouponInfo from the order confirmation model, not
     * this package's CouponEntity, so these coupons differ in type from those in SelfStoreEntity.
     */
    private FullReduce fullReduce;
    private List<CouponInfo> couponlist;
    private String grouponMasterFree;   //拼团购物车订单结算列表 master传1
    /**
     * The flag is kept as a String, so it must be compared as text, and a null value, meaning
     * never set, matches neither 0 nor 1.
     */
    private String isCombine;     //是否满减组合 0不参与  1参与
    private String combineReduce;       //满减组合可以减掉钱

    /**
     * The id is stored apart from couponlist, and nothing here checks that it names one of the
     * listed coupons.
     */
    private String newCouponId;//当使用优惠券时，优惠券的id


    public String getGrouponMasterFree() {
        return grouponMasterFree;
    }

    public void setGrouponMasterFree(String grouponMasterFree) {
        this.grouponMasterFree = grouponMasterFree;
    }

    public String getIsCombine() {
        return isCombine;
    }

    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }

    public String getCombineReduce() {
        return combineReduce;
    }

    public void setCombineReduce(String combineReduce) {
        this.combineReduce = combineReduce;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getDefaultDeliverySeq() {
        return defaultDeliverySeq;
    }

    public void setDefaultDeliverySeq(String defaultDeliverySeq) {
        this.defaultDeliverySeq = defaultDeliverySeq;
    }

    public List<DeliveryInfoEntity> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<DeliveryInfoEntity> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public List<GoodsSettleListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSettleListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPreOrderSN() {
        return preOrderSN;
    }

    public void setPreOrderSN(String preOrderSN) {
        this.preOrderSN = preOrderSN;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public SupplierFetchInfoEntity getSupplierSelfgetInfo() {
        return supplierSelfgetInfo;
    }

    public void setSupplierSelfgetInfo(SupplierFetchInfoEntity supplierSelfgetInfo) {
        this.supplierSelfgetInfo = supplierSelfgetInfo;
    }

    public String getIsSupportSelfget() {
        return isSupportSelfget;
    }

    public void setIsSupportSelfget(String isSupportSelfget) {
        this.isSupportSelfget = isSupportSelfget;
    }

    public List<GroupAddressEntity> getGroupBuyAddressList() {
        return groupBuyAddressList;
    }

    public void setGroupBuyAddressList(List<GroupAddressEntity> groupBuyAddressList) {
        this.groupBuyAddressList = groupBuyAddressList;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getToHome() {
        return toHome;
    }

    public void setToHome(String toHome) {
        this.toHome = toHome;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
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

    public int getSelfGetAddressPosition() {
        return selfGetAddressPosition;
    }

    public void setSelfGetAddressPosition(int selfGetAddressPosition) {
        this.selfGetAddressPosition = selfGetAddressPosition;
    }


    public FullReduce getFullReduce() {
        return fullReduce;
    }

    public void setFullReduce(FullReduce fullReduce) {
        this.fullReduce = fullReduce;
    }

    public List<CouponInfo> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponInfo> couponlist) {
        this.couponlist = couponlist;
    }

    public String getNewCouponId() {
        return newCouponId;
    }

    public void setNewCouponId(String newCouponId) {
        this.newCouponId = newCouponId;
    }
}
