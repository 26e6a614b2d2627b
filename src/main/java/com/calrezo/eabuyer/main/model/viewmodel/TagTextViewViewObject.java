/*
 * Holds the text for a goods item's tag labels, covering free-shipping, coupon, discount,
 * full-reduction and expert labels, as five strings with plain accessors and no logic.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

public class TagTextViewViewObject {
    /*
    无售后，全国包邮
     */
    private String isFree;
    /*
    满减标签
     */
    private String isHasStarCoupon;
    /*
    折扣 标题
     */
    private String discountTitle;
    /*
    满几减几标题
     */
    private String fullReduceTitle;
    /*
    达人名有
     */
    private String epTitle;

    /**
     * isFree and isHasStarCoupon are strings rather than booleans, so whatever text is set comes
     * back unchanged. This class applies no conversion, and callers must compare the text
     * themselves.
     */
    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIsHasStarCoupon() {
        return isHasStarCoupon;
    }

    public void setIsHasStarCoupon(String isHasStarCoupon) {
        this.isHasStarCoupon = isHasStarCoupon;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
    }
}
