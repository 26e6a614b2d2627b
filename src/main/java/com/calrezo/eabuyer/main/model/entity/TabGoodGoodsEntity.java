/*
 * Holds the goods-tab payload: a result string, three TabIndexAdvertEntity lists (carousel,
 * category and seckill) and a RecommendListEntity. Accessors store and return references as given,
 * with no copying or checks, so unset fields read as null.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.util.List;

public class TabGoodGoodsEntity {
    /**
     * result is kept as text; nothing here interprets it.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    private List<TabIndexAdvertEntity> carouseGoods;
    private List<TabIndexAdvertEntity> cateGoods;
    private List<TabIndexAdvertEntity> seckillGoods;
    /**
     * recommendList is a single object, unlike the three lists above it.
     */
    private RecommendListEntity recommendList;

    public List<TabIndexAdvertEntity> getCarouseGoods() {
        return carouseGoods;
    }

    public void setCarouseGoods(List<TabIndexAdvertEntity> carouseGoods) {
        this.carouseGoods = carouseGoods;
    }

    public List<TabIndexAdvertEntity> getCateGoods() {
        return cateGoods;
    }

    public void setCateGoods(List<TabIndexAdvertEntity> cateGoods) {
        this.cateGoods = cateGoods;
    }

    public List<TabIndexAdvertEntity> getSeckillGoods() {
        return seckillGoods;
    }

    public void setSeckillGoods(List<TabIndexAdvertEntity> seckillGoods) {
        this.seckillGoods = seckillGoods;
    }

    public RecommendListEntity getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(RecommendListEntity recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order. Lists print via List.toString and
        // recommendList via its own toString, and null fields print as null.
        return "TabGoodGoodsEntity{" +
                "result='" + result + '\'' +
                ", carouseGoods=" + carouseGoods +
                ", cateGoods=" + cateGoods +
                ", seckillGoods=" + seckillGoods +
                ", recommendList=" + recommendList +
                '}';
    }
}
