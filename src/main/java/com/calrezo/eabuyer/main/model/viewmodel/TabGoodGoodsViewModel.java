/*
 * Groups the data for the good-goods tab: three advert lists (carousel, category and seckill
 * entries) and one RecommendListViewModel. Each field is null until its setter runs, so callers
 * check for null before use. The class does not implement Serializable.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import java.util.List;

public class TabGoodGoodsViewModel {
    /**
     * Each list holds TabIndexAdvertViewModel items; which list an item lands in decides which
     * part of the tab it belongs to.
     */
    private List<TabIndexAdvertViewModel> carouseGoods;
    private List<TabIndexAdvertViewModel> cateGoods;
    private List<TabIndexAdvertViewModel> seckillGoods;
    /**
     * A single object rather than a list; its contents are defined by RecommendListViewModel.
     */
    private RecommendListViewModel recommendList;

    public List<TabIndexAdvertViewModel> getCarouseGoods() {
        return carouseGoods;
    }

    public void setCarouseGoods(List<TabIndexAdvertViewModel> carouseGoods) {
        this.carouseGoods = carouseGoods;
    }

    public List<TabIndexAdvertViewModel> getCateGoods() {
        return cateGoods;
    }

    public void setCateGoods(List<TabIndexAdvertViewModel> cateGoods) {
        this.cateGoods = cateGoods;
    }

    public List<TabIndexAdvertViewModel> getSeckillGoods() {
        return seckillGoods;
    }

    public void setSeckillGoods(List<TabIndexAdvertViewModel> seckillGoods) {
        this.seckillGoods = seckillGoods;
    }

    public RecommendListViewModel getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(RecommendListViewModel recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Lists and the recommend object are printed through their own toString, so the output grows
     * with the number of adverts.
     */
    @Override
    public String toString() {
        return "TabGoodGoodsViewModel{" +
                "carouseGoods=" + carouseGoods +
                ", cateGoods=" + cateGoods +
                ", seckillGoods=" + seckillGoods +
                ", recommendList=" + recommendList +
                '}';
    }
}
