/*
 * Serializable holder for five optional title strings with plain accessors; all start null and are
 * set one by one through setters, and the detail list entity holds one instance as its
 * shopExtraInfo.
 */
package com.calrezo.eabuyer.main.model.entity;

import java.io.Serializable;

public class ShopExtraSchemaEntity implements Serializable {
    private String epTitle;  //ep标题
    private String discountTitle;//折标题
    private String winEpTitle;//赢ep标题
    private String winDiscountTitle;//赢折标题
    private String showFirstTitle;//显示优惠的标题

    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getWinEpTitle() {
        return winEpTitle;
    }

    public void setWinEpTitle(String winEpTitle) {
        this.winEpTitle = winEpTitle;
    }

    public String getWinDiscountTitle() {
        return winDiscountTitle;
    }

    public void setWinDiscountTitle(String winDiscountTitle) {
        this.winDiscountTitle = winDiscountTitle;
    }

    /**
     * Returns the stored value unchanged; when it is null, no other title is used in its place.
     */
    public String getShowFirstTitle() {
        return showFirstTitle;
    }

    public void setShowFirstTitle(String showFirstTitle) {
        this.showFirstTitle = showFirstTitle;
    }

    /**
     * Builds a debug string with every title in single quotes, so an unset title prints as 'null'
     * rather than being left out.
     */
    @Override
    public String toString() {
        return "ShopExtraSchemaEntity{" +
                "epTitle='" + epTitle + '\'' +
                ", discountTitle='" + discountTitle + '\'' +
                ", winEpTitle='" + winEpTitle + '\'' +
                ", winDiscountTitle='" + winDiscountTitle + '\'' +
                ", showFirstTitle='" + showFirstTitle + '\'' +
                '}';
    }
}
