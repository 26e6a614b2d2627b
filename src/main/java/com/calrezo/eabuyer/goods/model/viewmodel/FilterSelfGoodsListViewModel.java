/*
 * Holds the filter choices for a goods list (price range, region, free shipping, brand and minimum
 * order amount) and turns them into a short label through getFilterTitleContent. All fields are
 * Strings, so the whole object can be serialized as Serializable needs. The defaults are empty
 * strings, province id "0", shipping flag "2" and null names, so a new instance counts no active
 * filter and gets the default label.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.text.TextUtils;

import com.calrezo.eabuyer.search.model.IFilterViewModel;

import java.io.Serializable;

public class FilterSelfGoodsListViewModel implements Serializable, IFilterViewModel {
    private String filterlowprice = "";//价格最低范围
    private String filtertop = "";//价格高点范围
    /**
     * Region filtering uses the ids here, while getFilterTitleContent reads only the display names
     * below, so the label reflects the names and not the ids.
     */
    private String filterprovince = "0";//省
    private String filtercity = "";//市
    private String filterProvinceName;//省
    private String filterCityName;//市
    private String filtershipping = "2";//是否包邮：1：是，2：否
    /**
     * The brand filter and its name are not counted by getFilterTitleContent.
     */
    private String brandid = "";//品牌，多个品牌以,分割
    private String brandName;// 品牌
    private String deliveryamt = "";// 起送价

    /**
     * Counts the active filters and lets each active one overwrite the label, so one active filter
     * names itself and two or more give a fixed combined label. The price range counts only when
     * both bounds are non-empty, and the region only when both the province and city names are
     * set. Example: shipping "1" alone gives the shipping label; province name "Guangdong" with a
     * city name gives "Gu.."; shipping "1" plus deliveryamt "20" counts 2 and gives the combined
     * label.
     */
    public String getFilterTitleContent() {
        int count = 0;
        String text = "\u7b5b\u9009";
        if (TextUtils.equals(filtershipping, "1")) {
            count++;
            text = "\u5305\u90ae..";
        }
        if (!(TextUtils.isEmpty(filterlowprice) || TextUtils.isEmpty(filtertop))) {
            count++;
            text = "\u4ef7\u683c..";
        }
        if (!TextUtils.isEmpty(deliveryamt)) {
            count++;
            text = "\u8d77\u9001..";
        }
        if (!(TextUtils.isEmpty(filterProvinceName) || TextUtils.isEmpty(filterCityName))) {
            count++;
            // Needs a province name of at least two characters, because substring(0, 2) throws
            // StringIndexOutOfBoundsException on a shorter one.
            text = filterProvinceName.substring(0, 2) + "..";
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

    public String getFilterprovince() {
        return filterprovince;
    }

    public void setFilterprovince(String filterprovince) {
        this.filterprovince = filterprovince;
    }

    public String getFiltercity() {
        return filtercity;
    }

    public void setFiltercity(String filtercity) {
        this.filtercity = filtercity;
    }

    public String getFilterProvinceName() {
        return filterProvinceName;
    }

    public void setFilterProvinceName(String filterProvinceName) {
        this.filterProvinceName = filterProvinceName;
    }

    public String getFilterCityName() {
        return filterCityName;
    }

    public void setFilterCityName(String filterCityName) {
        this.filterCityName = filterCityName;
    }

    public String getFiltershipping() {
        return filtershipping;
    }

    public void setFiltershipping(String filtershipping) {
        this.filtershipping = filtershipping;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDeliveryamt() {
        return deliveryamt;
    }

    public void setDeliveryamt(String deliveryamt) {
        this.deliveryamt = deliveryamt;
    }

    @Override
    public String toString() {
        return "FilterSelfGoodsListViewModel{" +
                "filterlowprice='" + filterlowprice + '\'' +
                ", filtertop='" + filtertop + '\'' +
                ", filterprovince='" + filterprovince + '\'' +
                ", filtercity='" + filtercity + '\'' +
                ", filterProvinceName='" + filterProvinceName + '\'' +
                ", filterCityName='" + filterCityName + '\'' +
                ", filtershipping='" + filtershipping + '\'' +
                ", brandid='" + brandid + '\'' +
                ", brandName='" + brandName + '\'' +
                ", deliveryamt='" + deliveryamt + '\'' +
                '}';
    }
}
