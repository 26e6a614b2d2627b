/*
 * Carries one page of goods-list results: a last-page flag, a total, three separately typed lists
 * and an address string. The flag and the total are Strings as supplied, so a caller compares
 * isLastPage against "1" and parses total itself. No field is checked or defaulted, and each one
 * is null until set.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import java.util.List;

/**
 * 商品列表信息
 */
public class GoodsListViewModel {

    private String isLastPage;//是否是最后一页：0：否，1：是
    private String total;//总条数
    /**
     * list and listPlat hold GroupGoodsViewModel items while listShop holds GoodsViewModel items,
     * so the three cannot be combined into one typed list without converting.
     */
    private List<GroupGoodsViewModel> list;//平台特价商品列表
    private List<GroupGoodsViewModel> listPlat;//平台其它商品列表
    private List<GoodsViewModel> listShop;//			商家商品列表
    private String mapAddress;//地址用于排序

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GroupGoodsViewModel> getList() {
        return list;
    }

    public void setList(List<GroupGoodsViewModel> list) {
        this.list = list;
    }

    public List<GroupGoodsViewModel> getListPlat() {
        return listPlat;
    }

    public void setListPlat(List<GroupGoodsViewModel> listPlat) {
        this.listPlat = listPlat;
    }

    public List<GoodsViewModel> getListShop() {
        return listShop;
    }

    public void setListShop(List<GoodsViewModel> listShop) {
        this.listShop = listShop;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    @Override
    public String toString() {
        return "GoodsListViewModel{" +
                "isLastPage='" + isLastPage + '\'' +
                ", total='" + total + '\'' +
                ", list=" + list +
                ", listPlat=" + listPlat +
                ", listShop=" + listShop +
                ", mapAddress='" + mapAddress + '\'' +
                '}';
    }
}
