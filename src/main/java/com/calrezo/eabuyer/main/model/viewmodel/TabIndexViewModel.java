/*
 * Holds the home tab's content as one Serializable bean: rotating banners and shortcuts,
 * third-party service entries, category and nearby adverts, several lifestyle and shop sections,
 * three single banners and a join section. Each getter returns the field and each setter stores
 * the given reference, so callers share the lists and objects rather than copies. Only goodsToday
 * starts with a value. Every other field stays null until its setter runs, so readers should
 * null-check them.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class implements Serializable, serializing an instance succeeds only when every
 * non-null field object, including each list element, is itself serializable. A field of a
 * non-serializable type would make writeObject throw NotSerializableException.
 */
public class TabIndexViewModel implements Serializable {


    /**
     * carouselHome and thirdPartService are declared as ArrayList rather than List, so their
     * setters accept only an ArrayList, while cateHome, monopolyAD and multiGridAD take any List.
     */
    private ArrayList<TabIndexAdvertViewModel> carouselHome;//轮播图和快捷入口
    private ArrayList<TabIndexAdvertViewModel> thirdPartService;//第三方服务
    /**
     * Created eagerly, so getGoodsToday and getGoodsToday2 return a non-null object unless
     * setGoodsToday is called with null.
     */
    private GoodsTodayViewModel goodsToday=new GoodsTodayViewModel();//今日百货
    private List<TabIndexAdvertViewModel> cateHome;//品类广告
    private TabIndexAdvertViewModel nearbyHome;//副中心广告
    private String mapAddress;//兴盛优行
    private CorporateLifeViewModel corpLife;//企业生活
    private NeighborhoodLifeViewModel commuLife;//小区生活
    private SaleStaffViewModel saleStaff;//销售员人员
    private SelectedViewModel featuredShop;//精选商铺
    private List<TabIndexAdvertViewModel>  monopolyAD;//百货垄断广告
    private TabIndexAdvertViewModel bannerOne;
    private List<TabIndexAdvertViewModel> multiGridAD;//佰惠多宫格垄断广告
    private TabIndexAdvertViewModel bannerTwo;
    private BrandMonopolyViewModel brandMonopoly;//品牌垄断
    private TabIndexAdvertViewModel bannerThree;
    private MoreServiceViewModel join;//加盟
    private StarShopViewModel starShop;

    public ArrayList<TabIndexAdvertViewModel> getCarouselHome() {
        return carouselHome;
    }

    public void setCarouselHome(ArrayList<TabIndexAdvertViewModel> carouselHome) {
        this.carouselHome = carouselHome;
    }

    public ArrayList<TabIndexAdvertViewModel> getThirdPartService() {
        return thirdPartService;
    }

    public void setThirdPartService(ArrayList<TabIndexAdvertViewModel> thirdPartService) {
        this.thirdPartService = thirdPartService;
    }

    public GoodsTodayViewModel getGoodsToday() {
        return goodsToday;
    }

    public List<TabIndexAdvertViewModel> getCateHome() {
        return cateHome;
    }

    public void setCateHome(List<TabIndexAdvertViewModel> cateHome) {
        this.cateHome = cateHome;
    }

    public TabIndexAdvertViewModel getNearbyHome() {
        return nearbyHome;
    }

    public void setNearbyHome(TabIndexAdvertViewModel nearbyHome) {
        this.nearbyHome = nearbyHome;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public CorporateLifeViewModel getCorpLife() {
        return corpLife;
    }

    public void setCorpLife(CorporateLifeViewModel corpLife) {
        this.corpLife = corpLife;
    }

    public NeighborhoodLifeViewModel getCommuLife() {
        return commuLife;
    }

    public void setCommuLife(NeighborhoodLifeViewModel commuLife) {
        this.commuLife = commuLife;
    }

    public SaleStaffViewModel getSaleStaff() {
        return saleStaff;
    }

    public void setSaleStaff(SaleStaffViewModel saleStaff) {
        this.saleStaff = saleStaff;
    }

    public SelectedViewModel getFeaturedShop() {
        return featuredShop;
    }

    public void setFeaturedShop(SelectedViewModel featuredShop) {
        this.featuredShop = featuredShop;
    }

    public List<TabIndexAdvertViewModel> getMonopolyAD() {
        return monopolyAD;
    }

    public void setMonopolyAD(List<TabIndexAdvertViewModel> monopolyAD) {
        this.monopolyAD = monopolyAD;
    }

    public TabIndexAdvertViewModel getBannerOne() {
        return bannerOne;
    }

    public void setBannerOne(TabIndexAdvertViewModel bannerOne) {
        this.bannerOne = bannerOne;
    }

    public List<TabIndexAdvertViewModel> getMultiGridAD() {
        return multiGridAD;
    }

    public void setMultiGridAD(List<TabIndexAdvertViewModel> multiGridAD) {
        this.multiGridAD = multiGridAD;
    }

    public BrandMonopolyViewModel getBrandMonopoly() {
        return brandMonopoly;
    }

    public void setBrandMonopoly(BrandMonopolyViewModel brandMonopoly) {
        this.brandMonopoly = brandMonopoly;
    }

    public TabIndexAdvertViewModel getBannerTwo() {
        return bannerTwo;
    }

    public void setBannerTwo(TabIndexAdvertViewModel bannerTwo) {
        this.bannerTwo = bannerTwo;
    }

    public TabIndexAdvertViewModel getBannerThree() {
        return bannerThree;
    }

    public void setBannerThree(TabIndexAdvertViewModel bannerThree) {
        this.bannerThree = bannerThree;
    }

    public MoreServiceViewModel getJoin() {
        return join;
    }

    public void setJoin(MoreServiceViewModel join) {
        this.join = join;
    }

    /**
     * Returns the same goodsToday field as getGoodsToday, so the two getters are interchangeable
     * and a change made through either returned object is visible through the other.
     */
    public GoodsTodayViewModel getGoodsToday2() {
        return goodsToday;
    }

    /**
     * Replaces the eagerly created instance; passing null removes the non-null default that both
     * goodsToday getters otherwise return.
     */
    public void setGoodsToday(GoodsTodayViewModel goodsToday) {
        this.goodsToday = goodsToday;
    }

    public StarShopViewModel getStarShop() {
        return starShop;
    }

    public void setStarShop(StarShopViewModel starShop) {
        this.starShop = starShop;
    }

    @Override
    public String toString() {
        // The output covers carouselHome through bannerOne in declaration order. multiGridAD,
        // bannerTwo, brandMonopoly, bannerThree, join and starShop do not appear, so a logged
        // string will not show those sections. Nested values print through their own toString, and
        // null fields print as "null".
        return "TabIndexViewModel{" +
                "carouselHome=" + carouselHome +
                ", thirdPartService=" + thirdPartService +
                ", goodsToday=" + goodsToday +
                ", cateHome=" + cateHome +
                ", nearbyHome=" + nearbyHome +
                ", mapAddress='" + mapAddress + '\'' +
                ", corpLife=" + corpLife +
                ", commuLife=" + commuLife +
                ", saleStaff=" + saleStaff +
                ", featuredShop=" + featuredShop +
                ", monopolyAD=" + monopolyAD +
                ", bannerOne=" + bannerOne +
                '}';
    }
}
