/*
 * Holds extra promotion text for a supplier shop's page: discount and limited-time titles, their
 * pop-up variants, and full-reduction text and lists. It is a plain serializable bean with a
 * getter and setter per field, plus a toString for logging. Nothing is validated, defaulted or
 * copied, so every field is null until it is set.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商首页附加商铺信息实体
 */
public class ShopExtraSchemaEntity implements Serializable {
    private String epTitle;//限时折扣标题
    private String discountTitle;//店铺折扣标题
    private String winEpTitle;//弹框限时折扣标题
    private String winDiscountTitle;//弹框店铺折扣标题
    /**
     * Kept as a string rather than a boolean; this class does not interpret its value.
     */
    private String showFirstTitle;//供应商首页是否显示折扣标签标题
    private String fullReduceTitle;//满减标识语
    /**
     * The setter stores the given list itself and the getter returns that same instance, so
     * changes made through either reference show up in the entity.
     */
    private List<String> fullReduceInfo;//弹框商品详情页补充满减信息
    private String winFullReduceTime;//弹框满减时间
    /**
     * Handled like fullReduceInfo: the list reference is stored and returned as is.
     */
    private List<String> fullReduceDesc;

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

    public String getShowFirstTitle() {
        return showFirstTitle;
    }

    public void setShowFirstTitle(String showFirstTitle) {
        this.showFirstTitle = showFirstTitle;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public List<String> getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(List<String> fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
    }

    public String getWinFullReduceTime() {
        return winFullReduceTime;
    }

    public void setWinFullReduceTime(String winFullReduceTime) {
        this.winFullReduceTime = winFullReduceTime;
    }

    public List<String> getFullReduceDesc() {
        return fullReduceDesc;
    }

    public void setFullReduceDesc(List<String> fullReduceDesc) {
        this.fullReduceDesc = fullReduceDesc;
    }

    /**
     * String fields are wrapped in single quotes, while lists are printed through their own
     * toString. A null string therefore shows as epTitle='null', but a null list shows as
     * fullReduceInfo=null without quotes.
     */
    @Override
    public String toString() {
        return "ShopExtraSchemaEntity{" +
                "epTitle='" + epTitle + '\'' +
                ", discountTitle='" + discountTitle + '\'' +
                ", winEpTitle='" + winEpTitle + '\'' +
                ", winDiscountTitle='" + winDiscountTitle + '\'' +
                ", showFirstTitle='" + showFirstTitle + '\'' +
                ", fullReduceTitle='" + fullReduceTitle + '\'' +
                ", fullReduceInfo=" + fullReduceInfo +
                ", winFullReduceTime='" + winFullReduceTime + '\'' +
                ", fullReduceDesc=" + fullReduceDesc +
                '}';
    }
}
