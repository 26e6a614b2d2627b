/*
 * Collects everything one shop home list shows: carousel ads, a discount description, coupons,
 * several goods lists, floor ads, the shop id, a goods-present marker, a stored item count and the
 * list of row types. Values are only held here and nothing is computed from them. adapterSize and
 * itemTypes are not derived from the lists and change only through their setters.
 */
package com.calrezo.eabuyer.shop.shop_v220.bean;

import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.nearby.model.AdSchema;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapterInfo {
    /**
     * List fields start as empty ArrayLists, so their getters return an empty list rather than
     * null until a setter replaces them; a setter given null makes the matching getter return
     * null.
     */
    private List<AdSchema> carouselAdApp = new ArrayList<>();
    private String discountDescription;
    private List<DiscountListModel> coupList = new ArrayList<>();
    private List<GoodsBasicSchema> recommGoodsList = new ArrayList<>();
    private List<AdSchema> floorAd = new ArrayList<>();
    private List<GoodsBasicSchema> newGoodsList = new ArrayList<>();
    private List<GoodsBasicSchema> sellsGoodsList = new ArrayList<>();
    private List<GoodsBasicSchema> sellsRecommGoodsList = new ArrayList<>();
    /**
     * A plain int that reads 0 until setAdapterSize is called.
     */
    private int adapterSize;
    private String shopid;
    private String isExistGoods;
    /**
     * Unlike the other lists, itemTypes has no initial value, so getItemTypes returns null until
     * setItemTypes is called.
     */
    private List<Integer> itemTypes;


    public List<AdSchema> getCarouselAdApp() {
        return carouselAdApp;
    }

    /**
     * Setters keep the passed list itself, not a copy, so later changes the caller makes to that
     * list are seen here, and the reverse.
     */
    public void setCarouselAdApp(List<AdSchema> carouselAdApp) {
        this.carouselAdApp = carouselAdApp;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public List<DiscountListModel> getCoupList() {
        return coupList;
    }

    public void setCoupList(List<DiscountListModel> coupList) {
        this.coupList = coupList;
    }

    public List<GoodsBasicSchema> getRecommGoodsList() {
        return recommGoodsList;
    }

    public void setRecommGoodsList(List<GoodsBasicSchema> recommGoodsList) {
        this.recommGoodsList = recommGoodsList;
    }

    public List<AdSchema> getFloorAd() {
        return floorAd;
    }

    public void setFloorAd(List<AdSchema> floorAd) {
        this.floorAd = floorAd;
    }

    /**
     * Getters return the live list, so adding to the result changes this object's contents
     * directly.
     */
    public List<GoodsBasicSchema> getSellsGoodsList() {
        return sellsGoodsList;
    }

    public void setSellsGoodsList(List<GoodsBasicSchema> sellsGoodsList) {
        this.sellsGoodsList = sellsGoodsList;
    }

    public List<GoodsBasicSchema> getNewGoodsList() {
        return newGoodsList;
    }

    public void setNewGoodsList(List<GoodsBasicSchema> newGoodsList) {
        this.newGoodsList = newGoodsList;
    }

    public List<GoodsBasicSchema> getSellsRecommGoodsList() {
        return sellsRecommGoodsList;
    }

    public void setSellsRecommGoodsList(List<GoodsBasicSchema> sellsRecommGoodsList) {
        this.sellsRecommGoodsList = sellsRecommGoodsList;
    }

    public int getAdapterSize() {
        return adapterSize;
    }

    public void setAdapterSize(int adapterSize) {
        this.adapterSize = adapterSize;
    }

    public String getIsExistGoods() {
        return isExistGoods;
    }

    public void setIsExistGoods(String isExistGoods) {
        this.isExistGoods = isExistGoods;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public List<Integer> getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(List<Integer> itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public String toString() {
        // Builds a debug string of all fields, with lists printed through their own toString.
        // discountDescription is quoted while shopid and isExistGoods are not, and sellsGoodsList
        // comes before newGoodsList, unlike the field order.
        return "ShopHomeAdapterInfo{" + "carouselAdApp=" + carouselAdApp + ", discountDescription='"
                + discountDescription + '\'' + ", coupList=" + coupList + ", recommGoodsList="
                + recommGoodsList + ", floorAd=" + floorAd + ", sellsGoodsList=" + sellsGoodsList
                + ", newGoodsList=" + newGoodsList + ", sellsRecommGoodsList="
                + sellsRecommGoodsList + ", adapterSize=" + adapterSize + ", shopid=" + shopid
                + ", isExistGoods=" + isExistGoods + ", itemTypes=" + itemTypes + '}';
    }
}
