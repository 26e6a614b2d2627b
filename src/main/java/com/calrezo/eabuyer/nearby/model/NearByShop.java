/*
 * One shop as list requests return it. The fields are filled through setters, and
 * convertNearbyShopVm turns them into a NearByShopVM row. That row carries the shop fields, a
 * bound flag, one coupon entry per coupon name and one goods entry per GoodsBasic. Each call
 * builds new row and list objects, so later changes to this shop do not alter lists already handed
 * out. crossBorderUrl, discountTitle, eptitle, pubServiceIncoUrl and shopType are not copied into
 * the row and are read only through their getters.
 */
package com.calrezo.eabuyer.nearby.model;

import android.text.TextUtils;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.vm.NearByGoodsVm;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop as the nearby, search and bind-shop lists return it.
 */
public class NearByShop {

    private String shopId;
    private String shopName;
    private String shopLogo;
    private String shopAddress;
    private String shopIntro;
    private String shopSales;
    private String shopGoodsNum;
    private String distanceDic;
    private String memberIcon;
    private String cashierOffers;
    private List<String> fullReduceInfo;
    private String homeFee;
    private String minHomePrice;
    private String className;
    private List<DiscountListModel> couponList;
    private List<GoodsBasic> goodsList;
    private String crossBorderUrl;
    private String discountTitle;
    private String eptitle;
    private String pubServiceIncoUrl;
    private String shopType;
    private String isBind;

    /**
     * Builds the list row for this shop, as NearbyShopResult does for the nearby list; isBind "1"
     * marks a shop already bound to the user.
     */
    public NearByShopVM convertNearbyShopVm() {
        NearByShopVM vm = new NearByShopVM();
        vm.setDistanceDic(distanceDic);
        // The VM setter is spelled setShopID; the value is the same shopId.
        vm.setShopID(shopId);
        vm.setShopAddress(shopAddress);
        vm.setShopLogo(shopLogo);
        vm.setShopSales(shopSales);
        vm.setShopIntro(shopIntro);
        vm.setShopName(shopName);
        vm.setMemberIcon(memberIcon);
        vm.setCashierOffers(cashierOffers);
        vm.setShopGoodsNum(shopGoodsNum);
        // Passes the same list reference on; whether the VM copies it is decided by NearByShopVM.
        vm.setFullReduceInfo(fullReduceInfo);
        vm.setHomeFee(homeFee);
        vm.setMinHomePrice(minHomePrice);
        vm.setClassName(className);
        // TextUtils.equals handles null, so only the exact text "1" gives true; null, "0" or
        // "true" all give false.
        vm.setBind(TextUtils.equals(isBind, "1"));
        // Always a non-null list: an absent couponList gives an empty list rather than null.
        List<ShopCouponVm> shopCouponVmList = new ArrayList<>();
        if (couponList != null) {
            for (DiscountListModel coupon : couponList) {
                ShopCouponVm shopCouponVm = new ShopCouponVm();
                // Only the coupon name is carried into the row; other coupon data is dropped.
                shopCouponVm.setCouponName(coupon.getCouponName());
                shopCouponVmList.add(shopCouponVm);
            }
        }
        vm.setShopCouponVmList(shopCouponVmList);
        // Same rule as the coupon list: an absent goodsList gives an empty list.
        List<NearByGoodsVm> goodsVmList = new ArrayList<>();
        if (goodsList != null) {
            for (GoodsBasic goodsBasic : goodsList) {
                // The constructor receives the whole GoodsBasic, and then image and price are set
                // explicitly from goodsLogo and goodsPrice.
                NearByGoodsVm goodsVm = new NearByGoodsVm(goodsBasic);
                goodsVm.setGoodsImg(goodsBasic.getGoodsLogo());
                goodsVm.setGoodsPrice(goodsBasic.getGoodsPrice());
                goodsVmList.add(goodsVm);
            }
        }
        vm.setNearByGoodsVmList(goodsVmList);
        return vm;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }

    public String getShopSales() {
        return shopSales;
    }

    public void setShopSales(String shopSales) {
        this.shopSales = shopSales;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
    }

    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getCashierOffers() {
        return cashierOffers;
    }

    public void setCashierOffers(String cashierOffers) {
        this.cashierOffers = cashierOffers;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
    }

    public String getHomeFee() {
        return homeFee;
    }

    public void setHomeFee(String homeFee) {
        this.homeFee = homeFee;
    }

    public String getMinHomePrice() {
        return minHomePrice;
    }

    public void setMinHomePrice(String minHomePrice) {
        this.minHomePrice = minHomePrice;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns the stored list itself, which may be null; convertNearbyShopVm treats null as empty.
     */
    public List<DiscountListModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<DiscountListModel> couponList) {
        this.couponList = couponList;
    }

    public List<GoodsBasic> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the reference; changes affect only later conversions, since rows built earlier hold
     * their own goods list.
     */
    public void setGoodsList(List<GoodsBasic> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getPubServiceIncoUrl() {
        return pubServiceIncoUrl;
    }

    public void setPubServiceIncoUrl(String pubServiceIncoUrl) {
        this.pubServiceIncoUrl = pubServiceIncoUrl;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getIsBind() {
        return isBind;
    }

    /**
     * Compared as the exact text "1" when building the row's bound flag.
     */
    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
