/*
 * Nearby shop list response as read from the server, with flags kept as strings and lists of ads
 * and shops. convertNearbyShopResultVm turns it into a NearbyShopResultVm: the flags become
 * booleans, each AdSchema becomes an AdsVm, and each NearByShop becomes a NearByShopVM with its
 * coupons and goods converted too. Output lists keep the input order.
 */
package com.calrezo.eabuyer.nearby.model;

import android.text.TextUtils;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.vm.AdsVm;
import com.calrezo.eabuyer.nearby.model.vm.NearByGoodsVm;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopResultVm;
import com.calrezo.eabuyer.nearby.model.vm.ShopCouponVm;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopResult {

    /**
     * Only the exact string "1" counts as true when converted; null, "0" or "true" all give false.
     */
    private String hasShop;//状态标识
    private String isLastPage;//是否最后一页
    /**
     * Both lists start empty, but their setters accept null, and the converter loops over them
     * without null checks, so they must be non-null when it runs.
     */
    private List<AdSchema> adList = new ArrayList<>();
    private List<NearByShop> shopsList = new ArrayList<>();
    private String mapAddress;

    public NearbyShopResultVm convertNearbyShopResultVm() {
        NearbyShopResultVm vm = new NearbyShopResultVm();
        vm.setHasShop(TextUtils.equals(hasShop,"1"));
        vm.setLastPage(TextUtils.equals(isLastPage,"1"));
        vm.setMapAddress(mapAddress);
        List<AdsVm> adsListVm = new ArrayList<>();
        for(AdSchema ads : adList) {
            AdsVm adsVm = new AdsVm();
            // Each AdsVm keeps the image URL and status text and also a reference to the whole
            // AdSchema.
            adsVm.setAdsImg(ads.getIconsUrl());
            adsVm.setStatusDesc(ads.getStatusDesc());
            adsVm.setAdsModel(ads);
            adsListVm.add(adsVm);
        }
        List<NearByShopVM> shopsListVm = new ArrayList<>();
        for(NearByShop mNearByShop : shopsList) {
            NearByShopVM mNearByShopVM = new NearByShopVM();
            mNearByShopVM.setDistanceDic(mNearByShop.getDistanceDic());
            mNearByShopVM.setShopID(mNearByShop.getShopId());
            mNearByShopVM.setShopAddress(mNearByShop.getShopAddress());
            mNearByShopVM.setShopLogo(mNearByShop.getShopLogo());
            mNearByShopVM.setShopSales(mNearByShop.getShopSales());
            mNearByShopVM.setShopIntro(mNearByShop.getShopIntro());
            mNearByShopVM.setShopName(mNearByShop.getShopName());
            mNearByShopVM.setMemberIcon(mNearByShop.getMemberIcon());
            mNearByShopVM.setCashierOffers(mNearByShop.getCashierOffers());
            mNearByShopVM.setShopGoodsNum(mNearByShop.getShopGoodsNum());
            mNearByShopVM.setFullReduceInfo(mNearByShop.getFullReduceInfo());
            mNearByShopVM.setHomeFee(mNearByShop.getHomeFee());
            mNearByShopVM.setMinHomePrice(mNearByShop.getMinHomePrice());
            mNearByShopVM.setClassName(mNearByShop.getClassName());

            // The shop's coupon and goods lists are looped over directly, so each must be
            // non-null; empty lists just give empty view lists.
            List<DiscountListModel> shopCouponList = mNearByShop.getCouponList();
            List<ShopCouponVm> shopCouponVmList = new ArrayList<>();
            // Only the coupon name is carried into each ShopCouponVm.
            for(DiscountListModel mShopCoupon : shopCouponList) {
                ShopCouponVm shopCouponVm = new ShopCouponVm();
                shopCouponVm.setCouponName(mShopCoupon.getCouponName());
                shopCouponVmList.add(shopCouponVm);
            }
            mNearByShopVM.setShopCouponVmList(shopCouponVmList);

            List<GoodsBasic> goodsList = mNearByShop.getGoodsList();
            List<NearByGoodsVm> goodsVmList = new ArrayList<>();
            for(GoodsBasic mGoodsBasic : goodsList) {
                // The GoodsBasic goes in through the constructor, and the logo and price are then
                // set explicitly from it.
                NearByGoodsVm mNearByGoodsVm = new NearByGoodsVm(mGoodsBasic);
                mNearByGoodsVm.setGoodsImg(mGoodsBasic.getGoodsLogo());
                mNearByGoodsVm.setGoodsPrice(mGoodsBasic.getGoodsPrice());
                goodsVmList.add(mNearByGoodsVm);
            }
            mNearByShopVM.setNearByGoodsVmList(goodsVmList);
            shopsListVm.add(mNearByShopVM);
        }


        // The lists are attached only after both loops have finished, so the result is complete
        // before it is returned.
        vm.setShopsList(shopsListVm);
        vm.setAdsList(adsListVm);

        return vm;
    }

    public String getHasShop() {
        return hasShop;
    }

    public void setHasShop(String hasShop) {
        this.hasShop = hasShop;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    /**
     * Returns the field itself, so the caller's changes affect this response.
     */
    public List<NearByShop> getShopsList() {
        return shopsList;
    }

    public void setShopsList(List<NearByShop> shopsList) {
        this.shopsList = shopsList;
    }

    public List<AdSchema> getAdList() {
        return adList;
    }

    public void setAdList(List<AdSchema> adList) {
        this.adList = adList;
    }
}
