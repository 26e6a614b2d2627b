/*
 * Gson-bound response model that extends ReturnGoodsTargetParamModel with a list of goods entries.
 * Each entry holds a count, nested goods details and several reship fields. Every scalar is kept
 * as a String, and Gson leaves a key missing from the JSON as null, so callers must parse numbers
 * and check for null themselves. Fields ending in X use @SerializedName to bind to the JSON key
 * without the X, while their accessors keep the X.
 */
package com.calrezo.eabuyer.customerservice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuitReturnGoodsTargetParamModel extends ReturnGoodsTargetParamModel {
    /**
     * Bound by its field name to the "goodsList" key; null when the response omits it.
     */
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One entry per goods item in the response; the nested goods object carries the item's
     * identity and display data.
     */
    public static class GoodsListBean {
        private String count;
        private GoodsBean goods;
        private String deliveryFee;
        private String isReshipApply;
        /**
         * The isReshipQuantity key lands here. Renaming the Java field keeps the binding, but
         * changing the annotation value stops this key from being read.
         */
        @SerializedName("isReshipQuantity")
        private String isReshipQuantityX;
        /**
         * Bound to maxGoodsRefund and held as text, so any arithmetic needs parsing first.
         */
        @SerializedName("maxGoodsRefund")
        private String maxGoodsRefundX;
        /**
         * Bound to perGoodsRefund, also held as text.
         */
        @SerializedName("perGoodsRefund")
        private String perGoodsRefundX;
        private String reshipSn;
        private String reshipStatus;
        private String reshipStatusName;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }


        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getIsReshipApply() {
            return isReshipApply;
        }

        public void setIsReshipApply(String isReshipApply) {
            this.isReshipApply = isReshipApply;
        }

        /**
         * Returns the value read from the isReshipQuantity key, or null if the response lacked it.
         */
        public String getIsReshipQuantityX() {
            return isReshipQuantityX;
        }

        public void setIsReshipQuantityX(String isReshipQuantityX) {
            this.isReshipQuantityX = isReshipQuantityX;
        }

        /**
         * Returns the maxGoodsRefund value as received, without numeric conversion.
         */
        public String getMaxGoodsRefundX() {
            return maxGoodsRefundX;
        }

        public void setMaxGoodsRefundX(String maxGoodsRefundX) {
            this.maxGoodsRefundX = maxGoodsRefundX;
        }

        public String getPerGoodsRefundX() {
            return perGoodsRefundX;
        }

        public void setPerGoodsRefundX(String perGoodsRefundX) {
            this.perGoodsRefundX = perGoodsRefundX;
        }

        public String getReshipSn() {
            return reshipSn;
        }

        public void setReshipSn(String reshipSn) {
            this.reshipSn = reshipSn;
        }

        public String getReshipStatus() {
            return reshipStatus;
        }

        public void setReshipStatus(String reshipStatus) {
            this.reshipStatus = reshipStatus;
        }

        public String getReshipStatusName() {
            return reshipStatusName;
        }

        public void setReshipStatusName(String reshipStatusName) {
            this.reshipStatusName = reshipStatusName;
        }

        /**
         * Nested goods details. Three fields use X-suffixed names with annotations mapping them to
         * goodsId, specId and specName; the rest bind by field name.
         */
        public static class GoodsBean {
            @SerializedName("goodsId")
            private String goodsIdX;
            private String name;
            private String price;
            private String productId;
            private String smallLogoUrl;
            @SerializedName("specId")
            private String specIdX;
            @SerializedName("specName")
            private String specNameX;

            /**
             * Returns the value of the goodsId key.
             */
            public String getGoodsIdX() {
                return goodsIdX;
            }

            public void setGoodsIdX(String goodsIdX) {
                this.goodsIdX = goodsIdX;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSmallLogoUrl() {
                return smallLogoUrl;
            }

            public void setSmallLogoUrl(String smallLogoUrl) {
                this.smallLogoUrl = smallLogoUrl;
            }

            /**
             * Returns the value of the specId key.
             */
            public String getSpecIdX() {
                return specIdX;
            }

            public void setSpecIdX(String specIdX) {
                this.specIdX = specIdX;
            }

            /**
             * Returns the value of the specName key.
             */
            public String getSpecNameX() {
                return specNameX;
            }

            public void setSpecNameX(String specNameX) {
                this.specNameX = specNameX;
            }
        }
    }
}
