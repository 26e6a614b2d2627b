/*
 * Describes one shop in a result grouped by shop: its id, name, logo, intro, sales text and
 * distance text, the coupon texts it offers, and the GoodsViewModel items listed under it. It
 * extends BaseObservable for data binding, but none of its setters calls notifyPropertyChanged, so
 * a bound layout picks up a new value only when it binds again.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import java.util.List;

/**
 * 按店铺分组的搜索结果中的一个店铺
 */
public class NearByGoodsViewModel extends BaseObservable {

    /**
     * Coupon descriptions as plain strings; the setter stores the list reference it is given, so
     * later changes to that list show through here.
     */
    private List<String> couponList;
    private String distanceDic;
    /**
     * The goods shown under this shop; null until set, not an empty list.
     */
    private List<GoodsViewModel> goodsList;
    private String shopId;
    private String shopIntro;
    private String shopLogo;
    private String shopName;
    private String shopSales;

    public List<String> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
    }

    public List<GoodsViewModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsViewModel> goodsList) {
        this.goodsList = goodsList;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }
}
