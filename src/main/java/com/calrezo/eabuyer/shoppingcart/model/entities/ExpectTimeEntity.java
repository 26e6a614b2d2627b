/*
 * Groups the expected delivery slots of one day under a title; the slot entries are separate
 * objects held in timeList, which stays null if never set.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

import java.util.List;

/**
 * A day of expected delivery times.
 */
public class ExpectTimeEntity {
    private String title;
    private List<ExprectTimeInnerEntity> timeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ExprectTimeInnerEntity> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<ExprectTimeInnerEntity> timeList) {
        this.timeList = timeList;
    }

}
