/*
 * Holds one page of a goods listing response as a plain mutable bean: a result code, a last-page
 * flag, a total count, the grouped goods entries and an advert block, each read and written
 * through its own getter and setter.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

public class TodayGoodGoodsViewModel {
    private String result;
    /**
     * Stored as the raw string flag, not a boolean; no conversion happens in this class.
     */
    private String isLastPage;
    private int total;
    private List<GroupGoodsViewModel> list;
    private AdvertInfoViewModel adInfo;


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupGoodsViewModel> getList() {
        return list;
    }

    public void setList(List<GroupGoodsViewModel> list) {
        this.list = list;
    }

    public AdvertInfoViewModel getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdvertInfoViewModel adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String toString() {
        // Prints every field for logging; the list and the advert are rendered through their own
        // toString.
        return "TodayGoodGoodsEntity{" +
                "result='" + result + '\'' +
                ", isLastPage='" + isLastPage + '\'' +
                ", total=" + total +
                ", list=" + list +
                ", adInfo=" + adInfo +
                '}';
    }
}
