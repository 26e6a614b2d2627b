/*
 * Holds one page of grouped goods: a result string, a last-page flag, a total count, the
 * GroupGoodsEntity list and an AdvertInfoEntity. All fields are plain get/set properties with no
 * checks.
 */
package com.calrezo.eabuyer.goods.model.entity;

import java.util.List;

/**
 * 今日好货的商品的实体
 */
public class TodayGoodGoodsEntity {

    /**
     * result : 请求结果
     * isLastPage : 是否是列表最后一页
     * total : 总数
     * list : 分组的商品列表
     * adInfo : 广告信息
     */

    private String result;
    /**
     * The last-page flag is a String, not a boolean, and is returned exactly as stored.
     */
    private String isLastPage;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int total;
    private List<GroupGoodsEntity> list;
    private AdvertInfoEntity adInfo;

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

    public List<GroupGoodsEntity> getList() {
        return list;
    }

    public void setList(List<GroupGoodsEntity> list) {
        this.list = list;
    }

    public AdvertInfoEntity getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdvertInfoEntity adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Only result and isLastPage are quoted; total, the list and adInfo use their own string
     * forms.
     */
    @Override
    public String toString() {
        return "TodayGoodGoodsEntity{" +
                "result='" + result + '\'' +
                ", isLastPage='" + isLastPage + '\'' +
                ", total=" + total +
                ", list=" + list +
                ", adInfo=" + adInfo +
                '}';
    }
}
