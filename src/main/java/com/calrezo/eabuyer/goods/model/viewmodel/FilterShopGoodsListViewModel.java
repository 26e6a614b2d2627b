/*
 * Holds the price range, free-delivery flag and minimum order amount for a shop's goods list, and
 * builds a short label from them. It uses the same counting scheme as the self goods filter but
 * has no region or brand fields. Its defaults (empty strings and flag "2") count as no active
 * filter.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.text.TextUtils;

import com.calrezo.eabuyer.search.model.IFilterViewModel;

import java.io.Serializable;

/**
 * Description:商家商品列表筛选
 */

public class FilterShopGoodsListViewModel implements Serializable, IFilterViewModel {

    private String filterlowprice = "";//价格最低范围
    private String filtertop = "";//价格高点范围
    private String filterDeliver = "2";//是否包邮：1：是，2：否
    private String deliveryamt = "";//起送价

    /**
     * Each active filter sets the label and raises the count, so one active filter names itself
     * and two or more give the combined label. The price range counts only when both bounds are
     * non-empty. Example: filterDeliver "1" with filterlowprice "10" and filtertop "" counts 1 and
     * gives the filterDeliver label, because the half-set price range is ignored.
     */
    public String getFilterTitleContent() {
        int count = 0;
        String text = "\u7b5b\u9009";
        if (TextUtils.equals(filterDeliver, "1")) {
            count++;
            text = "\u514d\u8d39..";
        }
        if (!(TextUtils.isEmpty(filterlowprice) || TextUtils.isEmpty(filtertop))) {
            count++;
            text = "\u4ef7\u683c..";
        }
        if (!TextUtils.isEmpty(deliveryamt)) {
            count++;
            text = "\u8d77\u9001..";
        }
        if (count > 1) {
            text = "\u5df2\u7b5b\u9009";
        }
        return text;
    }

    public String getFilterlowprice() {
        return filterlowprice;
    }

    public void setFilterlowprice(String filterlowprice) {
        this.filterlowprice = filterlowprice;
    }

    public String getFiltertop() {
        return filtertop;
    }

    public void setFiltertop(String filtertop) {
        this.filtertop = filtertop;
    }

    public String getFilterDeliver() {
        return filterDeliver;
    }

    public void setFilterDeliver(String filterDeliver) {
        this.filterDeliver = filterDeliver;
    }

    public String getDeliveryamt() {
        return deliveryamt;
    }

    public void setDeliveryamt(String deliveryamt) {
        this.deliveryamt = deliveryamt;
    }

    @Override
    public String toString() {
        return "FilterShopGoodsListViewModel{" +
                "filterlowprice='" + filterlowprice + '\'' +
                ", filtertop='" + filtertop + '\'' +
                ", filterDeliver='" + filterDeliver + '\'' +
                ", deliveryamt='" + deliveryamt + '\'' +
                '}';
    }
}
