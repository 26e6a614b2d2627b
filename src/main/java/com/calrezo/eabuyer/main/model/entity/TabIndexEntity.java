/*
 * Root of the index data: a result string plus the sections, each typed by a section class in this
 * package or as TabIndexAdvertEntity items. GoodsTodayEntity in turn holds TabIndexEntity values,
 * so the two types nest.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

public class TabIndexEntity {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private List<TabIndexAdvertEntity> carouselHome;//轮播
    private List<TabIndexAdvertEntity> thirdPartService;//服务模块
    private GoodsTodayEntity goodsToday;//今日好货
    private List<TabIndexAdvertEntity> cateHome;//3*4模块
    /**
     * nearbyHome and the three banner fields are single items, while the list fields hold several.
     */
    private TabIndexAdvertEntity nearbyHome;//附近商家
    /**
     * mapAddress is the only plain string among the sections.
     */
    private String mapAddress;
    private CorporateLifeEntity corpLife;//企业服务
    private NeighborhoodLifeEntity commuLife;//邻里生活
    private SaleStaffEntity saleStaff;//特卖空间
    private SelectedEntity featuredShop;//好食优选
    private BrandMonopolyEntity brandMonopoly;//品牌独占
    private List<TabIndexAdvertEntity> monopolyAD;//品牌独占:上方三个模块
    private List<TabIndexAdvertEntity> multiGridAD;//品牌独占:下方8个-4个模块
    private MoreServiceEntity join;//更多服务
    private TabIndexAdvertEntity bannerOne;//行动号召模块一
    private TabIndexAdvertEntity bannerTwo;//行动号召模块2
    private StarShopEntity starShop;//明星店铺:标题和四个模块
    private TabIndexAdvertEntity bannerThree;//行动号召模块3

    @Override
    public String toString() {
        // Prints result, then carouselHome through monopolyAD except brandMonopoly, then
        // bannerOne. brandMonopoly, multiGridAD, join, bannerTwo, starShop and bannerThree are not
        // printed.
        return "TabIndexEntity{" +
                "result='" + result + '\'' +
                ", carouselHome=" + carouselHome +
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
