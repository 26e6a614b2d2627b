/*
 * Describes one package inside a package list: its ids, name, price, saving, purchase limit and
 * the goods it contains. The isExpand flag is screen state that is not derived from any other
 * field.
 */
package com.calrezo.eabuyer.suit.model;

import java.util.List;

public class SuitPackageModel {
    private String combineInfoId;
    private String activityId;
    private String activityName;
    private String price;
    private String saveMoney;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Starts false, and setExpand is its only writer here.
     */
    private boolean isExpand;
    private String limitBuy;

    public String getLimitBuy() {
        return limitBuy;
    }

    public void setLimitBuy(String limitBuy) {
        this.limitBuy = limitBuy;
    }

    /**
     * Holds the goods of this package and is null until set.
     */
    private List<SuitGoodsModel> goodsList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCombineInfoId() {
        return combineInfoId;
    }

    public void setCombineInfoId(String combineInfoId) {
        this.combineInfoId = combineInfoId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public List<SuitGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<SuitGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }


}
