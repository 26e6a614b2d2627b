/*
 * Renamed form of a nearby-shop response that ShopListFunction reads: state, paging and address
 * values, plus either shops or ads.
 */
package com.calrezo.eabuyer.nearby.model.vm;

import com.calrezo.eabuyer.nearby.model.NearByReqParam;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopResultVm {

    /**
     * Copied as is into ShopListViewObject.state.
     */
    public int state;

    /** 该次返回的结果中是否有店铺信息 */
    private boolean hasShop;
    /** 存储店铺的数据 */
    private List<NearByShopVM> shopsList = new ArrayList<>();
    /** 该次返回的结果对应的地址信息 */
    private String mapAddress;
    /** 该次返回的结果是否是最后一页 */
    private boolean isLastPage;

    /** 存储广告数据 */
    private List<AdsVm> adsList = new ArrayList<>();
    /** 保存请求参数 */
    private NearByReqParam nearByReqParam;

    public boolean isHasShop() {
        return hasShop;
    }

    public void setHasShop(boolean hasShop) {
        this.hasShop = hasShop;
    }

    public List<NearByShopVM> getShopsList() {
        return shopsList;
    }

    public void setShopsList(List<NearByShopVM> shopsList) {
        this.shopsList = shopsList;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<AdsVm> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<AdsVm> adsList) {
        this.adsList = adsList;
    }

    public NearByReqParam getNearByReqParam() {
        return nearByReqParam;
    }

    public void setNearByReqParam(NearByReqParam nearByReqParam) {
        this.nearByReqParam = nearByReqParam;
    }
}
