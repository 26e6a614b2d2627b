/*
 * Holds two strings, a time title and an expected time, each behind a plain getter and setter with
 * no checks.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

public class ExprectTimeInnerEntity {
    private String timeTitle;
    private String expectTime;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }
}
