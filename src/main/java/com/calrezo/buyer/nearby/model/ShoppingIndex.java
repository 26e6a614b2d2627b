/*
 * Pairs a distance label with the goods found in that band, both taken as the server sends them.
 */
package com.calrezo.buyer.nearby.model;

import java.io.Serializable;
import java.util.List;

/** One distance band of nearby goods (server data read by Gson). */
public class ShoppingIndex implements Serializable {

    private String distanceBetween;
    /**
     * Null when the JSON has no "itemList", so callers must check it before iterating.
     */
    private List<NearGoods> itemList;

    public String getDistanceBetween() {
        return distanceBetween;
    }

    public List<NearGoods> getItemList() {
        return itemList;
    }

    /** A nearby goods item. */
    public static class NearGoods implements Serializable {

        /**
         * Prices and the sold count stay strings as the JSON carries them, and no parsing or
         * formatting happens here.
         */
        private String goodsId;
        private String goodsName;
        private String url;
        private String price;
        private String storePrice;
        private String saledNum;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public String getSaledNum() {
            return saledNum;
        }
    }
}
