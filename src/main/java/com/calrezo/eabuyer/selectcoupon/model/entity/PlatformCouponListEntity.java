/*
 * Response body of the coupon list request, holding the available and unavailable coupon entries
 * plus their counts as strings. The presenter converts each list into row beans and prefers the
 * count string over the list size when the string is non-empty.
 */
package com.calrezo.eabuyer.selectcoupon.model.entity;

import java.util.List;

public class PlatformCouponListEntity {
    /**
     * String count; the presenter uses the list size instead when this is null or empty.
     */
    private String availableCount;
    private List<PlatformCouponItemEntity> availableList;
    private String unavailableCount;
    private List<PlatformCouponItemEntity> unavailableList;

    public List<PlatformCouponItemEntity> getAvailableList() {
        return availableList;
    }

    public void setAvailableList(List<PlatformCouponItemEntity> availableList) {
        this.availableList = availableList;
    }

    public List<PlatformCouponItemEntity> getUnavailableList() {
        return unavailableList;
    }

    public void setUnavailableList(List<PlatformCouponItemEntity> unavailableList) {
        this.unavailableList = unavailableList;
    }

    public String getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(String availableCount) {
        this.availableCount = availableCount;
    }

    public String getUnavailableCount() {
        return unavailableCount;
    }

    public void setUnavailableCount(String unavailableCount) {
        this.unavailableCount = unavailableCount;
    }
}
