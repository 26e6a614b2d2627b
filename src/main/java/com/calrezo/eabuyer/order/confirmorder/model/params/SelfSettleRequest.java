/*
 * Serializable request body for settling one store's cart. The constructor fixes goodsList and
 * storeId, which have no setters, while receiverInfoId, updategoods and ztdelivery can change
 * between requests. UpdateGoods holds one goods and spec amount change with an action and exposes
 * only setters.
 */
package com.calrezo.eabuyer.order.confirmorder.model.params;

/**
 * Settle request of one shop's cart (storeid, goodslist) and its refresh fields.
 */
public class SelfSettleRequest implements java.io.Serializable {
    /**
     * goodsList is one opaque string; its structure is not checked here.
     */
    private String goodsList;
    private String storeId;
    private String receiverInfoId;
    /**
     * Null unless set, so a request built by the constructor alone carries no count change.
     */
    private UpdateGoods updategoods;
    private String ztdelivery;

    public String getGoodsList() {
        return goodsList;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getReceiverInfoId() {
        return receiverInfoId;
    }

    public void setReceiverInfoId(String receiverInfoId) {
        this.receiverInfoId = receiverInfoId;
    }

    public UpdateGoods getUpdategoods() {
        return updategoods;
    }

    public void setUpdategoods(UpdateGoods updategoods) {
        this.updategoods = updategoods;
    }

    public String getZtdelivery() {
        return ztdelivery;
    }

    public void setZtdelivery(String ztdelivery) {
        this.ztdelivery = ztdelivery;
    }

    public SelfSettleRequest(String goodsList, String storeId, String receiverInfoId) {
        this.goodsList = goodsList;
        this.storeId = storeId;
        this.receiverInfoId = receiverInfoId;
    }

    /**
     * A count change sent with a refresh, written as JSON.
     */
    public static class UpdateGoods implements java.io.Serializable {
        /**
         * There are no getters, so only field-level access, as in serialization, can read these
         * values back.
         */
        private String goodsid;
        private String specid;
        private String amount;
        private String action;

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setSpecid(String specid) {
            this.specid = specid;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
