/*
 * Adds to SelfGoodsDetailViewObject a set of plain fields, each with a getter and a setter: an
 * address list with two visibility flags, a buy-alone flag, a price string, a background color and
 * countdown text pieces. None of them is @Bindable or calls notifyChange, so the inherited
 * PropertyChangeRegistry reports only the parent's child-model properties. Whoever sets these
 * fields must refresh the views directly.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.calrezo.eabuyer.goodsdetail.model.entities.GroupAddressEntity;

import java.util.List;

/**
 * SelfGroupGoodsDetailActivity的view object
 */
public class SelfGroupGoodsDetailViewObject extends SelfGoodsDetailViewObject{
    /**
     * Like the parent's flat flags, these ints default to 0, which is View.VISIBLE, until a caller
     * sets them.
     */
    private int chooseAddressVisibility; //选择地址是否显示
    private int groupAddrssVisibility;  //拼团地址列表是否显示
    /**
     * Holds the caller's list by reference and stays null until setGroupAddress runs.
     * groupAddrssVisibility is not derived from it, so the caller has to keep the two in step.
     */
    private List<GroupAddressEntity> groupAddress;  //拼团地址列表
    private int buyAloneVisibility; //单独购买是否显示
    private String groupPrice;      //拼团价
    private int groupBackgroundColor;//拼团的背景色
    /**
     * hour, min, second and millmin are pre-formatted text pieces, each set on its own. Nothing
     * here computes them from a time value or keeps them consistent with countDownContent.
     */
    private String hour;
    private String min;
    private String second;
    private String millmin;
    private String countDownContent;

    public int getBuyAloneVisibility() {
        return buyAloneVisibility;
    }

    public void setBuyAloneVisibility(int buyAloneVisibility) {
        this.buyAloneVisibility = buyAloneVisibility;
    }

    public int getChooseAddressVisibility() {
        return chooseAddressVisibility;
    }

    public void setChooseAddressVisibility(int chooseAddressVisibility) {
        this.chooseAddressVisibility = chooseAddressVisibility;
    }

    public String getCountDownContent() {
        return countDownContent;
    }

    public void setCountDownContent(String countDownContent) {
        this.countDownContent = countDownContent;
    }

    public List<GroupAddressEntity> getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(List<GroupAddressEntity> groupAddress) {
        this.groupAddress = groupAddress;
    }

    public int getGroupAddrssVisibility() {
        return groupAddrssVisibility;
    }

    public void setGroupAddrssVisibility(int groupAddrssVisibility) {
        this.groupAddrssVisibility = groupAddrssVisibility;
    }

    public int getGroupBackgroundColor() {
        return groupBackgroundColor;
    }

    public void setGroupBackgroundColor(int groupBackgroundColor) {
        this.groupBackgroundColor = groupBackgroundColor;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMillmin() {
        return millmin;
    }

    public void setMillmin(String millmin) {
        this.millmin = millmin;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
