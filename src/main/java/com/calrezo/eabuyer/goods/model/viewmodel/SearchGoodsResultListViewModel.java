/*
 * Holds one page of goods search results: a last-page flag, a total count, a record type and two
 * lists of different item types. Unlike GoodsListViewModel, total and type are ints that default
 * to 0 when never set, while isLastPage stays a String.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

/**
 * 搜索结果列表视图模型
 */
public class SearchGoodsResultListViewModel {

    //是否是最后一页：0：不是，1：是
    private String isLastPage;
    /**
     * 0 is also the value of an instance whose total was never set, so 0 alone does not show that
     * a count was received.
     */
    private int total;
    //记录类型:0：平台商品，1：NearBy搜索商品
    private int type;
    /**
     * 旗舰店商品列表
     */
    private List<NearByGoodsViewModel> shopGoodsList;

    /**
     * 平台商品
     */
    private List<GroupGoodsViewModel> platGoodsList;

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

    /**
     * Nothing here ties type to which list is filled; either list can be set or left null whatever
     * the type is.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NearByGoodsViewModel> getShopGoodsList() {
        return shopGoodsList;
    }

    public void setShopGoodsList(List<NearByGoodsViewModel> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }

    public List<GroupGoodsViewModel> getPlatGoodsList() {
        return platGoodsList;
    }

    public void setPlatGoodsList(List<GroupGoodsViewModel> platGoodsList) {
        this.platGoodsList = platGoodsList;
    }

    @Override
    public String toString() {
        return "SearchGoodsResultListViewModel{" +
                "isLastPage='" + isLastPage + '\'' +
                ", total=" + total +
                ", type=" + type +
                ", shopGoodsList=" + shopGoodsList +
                ", platGoodsList=" + platGoodsList +
                '}';
    }
}
