/*
 * Read-only description of one goods item: id, name, small and big logo URLs and two prices. All
 * are strings with no setters, so values only come from deserialization.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class GoodsSchema implements Serializable {

    private String smallLogoUrl;
    private String name;
    private String goodsId;
    private String bigLogoUrl;
    /**
     * price and storePrice are separate strings; nothing here compares or formats them.
     */
    private String price;
    private String storePrice;

    public String getBigLogoUrl() {
        return bigLogoUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSmallLogoUrl() {
        return smallLogoUrl;
    }

    public String getStorePrice() {
        return storePrice;
    }
}
