/*
 * Data holder for the user's "my" page, with one String-typed field per value plus an order-status
 * list and a result string. There is no logic: each setter only stores its argument and each
 * getter returns it, so every field is null until set, and fields are never derived from one
 * another.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.calrezo.eacommonframework.common.base.user.OrderStatus;
import java.util.List;

/**
 * 我的页面数据（/buyer/user/myhome.do），result 保存整份数据的 JSON 文本供缓存和界面解析
 */
public class MyHomeEntity {

    private String iconUrl;
    private String name;
    private String aboutUrl;
    private String serviceUrl;
    /**
     * Holds OrderStatus items from the common framework, while MyHomeViewModel keeps its own
     * OrderStatusViewModel list, so moving data between the two takes an explicit conversion.
     */
    private List<OrderStatus> orderStatus;
    private String sex;
    private String province;
    /**
     * Code fields (province, city, district) and their ...Name counterparts are independent:
     * setting one never updates the other.
     */
    private String city;
    private String district;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String birthday;
    /**
     * Flags and counts here are Strings, so a caller must parse or compare text; a null means the
     * value was never set.
     */
    private String hasNewMsg;
    private String totalCount;
    private String unreadCount;
    private String goodsCount;
    private String shopCount;
    private String isDisplayWallet;
    /**
     * Balance is kept as text, so arithmetic needs a parse by the caller and no rounding or
     * currency handling happens here.
     */
    private String myBalance;
    private String hasPayPwd;
    private String walletUrl;
    private String isJoined;
    private String isBindStore;
    /**
     * Not linked to the other fields in code: setting result does not fill them, and their setters
     * do not rewrite it, so a caller that edits a field must update result itself to keep the
     * cached text consistent.
     */
    private String result;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity.
     */
    public List<OrderStatus> getOrderStatus() {
        return orderStatus;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show up here.
     */
    public void setOrderStatus(List<OrderStatus> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public String getIsDisplayWallet() {
        return isDisplayWallet;
    }

    public void setIsDisplayWallet(String isDisplayWallet) {
        this.isDisplayWallet = isDisplayWallet;
    }

    public String getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(String myBalance) {
        this.myBalance = myBalance;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public String getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(String isJoined) {
        this.isJoined = isJoined;
    }

    public String getIsBindStore() {
        return isBindStore;
    }

    public void setIsBindStore(String isBindStore) {
        this.isBindStore = isBindStore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
