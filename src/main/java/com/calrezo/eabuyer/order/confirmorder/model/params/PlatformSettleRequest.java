/*
 * Request parameters for a platform settlement. ConfirmOrderPresenter reads it from its Bundle
 * under the SCHEMA key, which is why it implements Serializable. The presenter sends it to the
 * model to settle, then keeps the same instance. On each Refresh event it overwrites the address,
 * coupon, delivery, amount, settle type and self-contact fields, so later refreshes resend the
 * updated values.
 */
package com.calrezo.eabuyer.order.confirmorder.model.params;

import java.io.Serializable;

public class PlatformSettleRequest implements Serializable {
    private String goodsIds;
    private String receiverInfoId;
    private String settleType;
    private String amount;
    private String grouponid;
    /**
     * Both booleans stay false unless their setters are called, because no constructor sets them.
     */
    private boolean canUpdateCount;
    private boolean isGroup;
    private String combineInfoId;

    public boolean isCanUpdateCount() {
        return canUpdateCount;
    }

    public void setCanUpdateCount(boolean canUpdateCount) {
        this.canUpdateCount = canUpdateCount;
    }

    private String selectSelfConcat;

    public String getSelectSelfConcat() {
        return selectSelfConcat;
    }

    public void setSelectSelfConcat(String selectSelfConcat) {
        this.selectSelfConcat = selectSelfConcat;
    }

    public String getCombineInfoId() {
        return combineInfoId;
    }

    public void setCombineInfoId(String combineInfoId) {
        this.combineInfoId = combineInfoId;
    }

    public PlatformSettleRequest() {

    }

    /**
     * Each constructor sets only the fields it takes. Every other String field stays null, and the
     * booleans stay false.
     */
    public PlatformSettleRequest(String goodsIds, String receiverInfoId, String settleType, String amount,
                                 String grouponid) {
        this.goodsIds = goodsIds;
        this.receiverInfoId = receiverInfoId;
        this.settleType = settleType;
        this.amount = amount;
        this.grouponid = grouponid;
    }

    public PlatformSettleRequest(String goodsIds, String receiverInfoId, String settleType) {
        this.goodsIds = goodsIds;
        this.receiverInfoId = receiverInfoId;
        this.settleType = settleType;
    }

    /**
     * Passes the first three fields to the three-argument constructor and then adds only amount,
     * so grouponid stays null.
     */
    public PlatformSettleRequest(String goodsIds, String receiverInfoId, String settleType, String amount) {
        this(goodsIds, receiverInfoId, settleType);
        this.amount = amount;
    }

    public String getCouponids() {
        return couponids;
    }

    public void setCouponids(String couponids) {
        this.couponids = couponids;
    }

    public String getPlatcouponcode() {
        return platcouponcode;
    }

    public void setPlatcouponcode(String platcouponcode) {
        this.platcouponcode = platcouponcode;
    }

    private String couponids;
    private String platcouponcode;

    public String getSelecteddelivery() {
        return selecteddelivery;
    }

    public void setSelecteddelivery(String selecteddelivery) {
        this.selecteddelivery = selecteddelivery;
    }

    private String selecteddelivery;

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getReceiverInfoId() {
        return receiverInfoId;
    }

    public void setReceiverInfoId(String receiverInfoId) {
        this.receiverInfoId = receiverInfoId;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGrouponid() {
        return grouponid;
    }

    public void setGrouponid(String grouponid) {
        this.grouponid = grouponid;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * isGroup and setGroup form the bean accessor pair for the isGroup field. The setter assigns
     * the field directly.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Public with no accessors, so callers read and write it directly. It is serialized along with
     * the rest of the request.
     */
    public String source;
}
