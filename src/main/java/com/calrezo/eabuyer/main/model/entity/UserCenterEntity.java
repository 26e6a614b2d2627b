/*
 * Holds the user-center profile as String fields plus a list of OrderStatus, and passes that data
 * on in two ways. getMyHomeEntity copies most fields into a new MyHomeEntity. setUserInfo sends
 * the whole object through JSON into a UserInfo and attaches it to the user held by
 * LoginCenter.INSTANCE. Neither method changes this entity's own fields, so both can be called in
 * any order and more than once.
 */
package com.calrezo.eabuyer.main.model.entity;

import com.alibaba.fastjson.JSON;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.calrezo.eacommonframework.common.base.user.OrderStatus;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import java.util.List;

public class UserCenterEntity {

    private String city;
    private String serviceUrl;
    /**
     * Counts such as unreadCount, totalCount, goodsCount and shopCount are kept as String, so
     * callers must parse them before doing arithmetic, and they are null until set.
     */
    private String unreadCount;
    private String totalCount;
    /**
     * Flag-like values such as isJoined, hasNewMsg, hasPayPwd, isDisplayWallet and isBindStore are
     * Strings rather than booleans, so any check compares text; this class fixes no set of allowed
     * values.
     */
    private String isJoined;
    private String province;
    private String cityName;
    private String hasNewMsg;
    private String tel;
    private String iconUrl;
    private String districtName;
    private String walletUrl;
    private String aboutUrl;
    private String birthday;
    private String sex;
    private String toInviteCode;
    private String hasPayPwd;
    private String goodsCount;// 收藏商品
    private String shopCount; // 收藏店铺
    private String toInviteAmount;
    private String isDisplayWallet;
    /**
     * The balance stays as text, so no rounding or number formatting happens in this class.
     */
    private String myBalance;
    private String provinceName;
    private String isBindStore;
    private String district;
    /**
     * The getter and setter hand out and store the same List reference, so changes a caller makes
     * to that list show up here too.
     */
    private List<OrderStatus> orderStatus;
    private String name;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(String myBalance) {
        this.myBalance = myBalance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(String isJoined) {
        this.isJoined = isJoined;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToInviteCode() {
        return toInviteCode;
    }

    public void setToInviteCode(String toInviteCode) {
        this.toInviteCode = toInviteCode;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getShopCount() {
        return shopCount;
    }

    public void setShopCount(String shopCount) {
        this.shopCount = shopCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToInviteAmount() {
        return toInviteAmount;
    }

    public void setToInviteAmount(String toInviteAmount) {
        this.toInviteAmount = toInviteAmount;
    }

    public String getIsDisplayWallet() {
        return isDisplayWallet;
    }

    public void setIsDisplayWallet(String isDisplayWallet) {
        this.isDisplayWallet = isDisplayWallet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getIsBindStore() {
        return isBindStore;
    }

    public void setIsBindStore(String isBindStore) {
        this.isBindStore = isBindStore;
    }

    public List<OrderStatus> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(List<OrderStatus> orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Builds a fresh MyHomeEntity on every call and copies 24 of the 27 fields across; tel,
     * toInviteCode and toInviteAmount are not carried over. Null fields stay null on the target,
     * and later edits to the returned object do not flow back into this entity.
     */
    public MyHomeEntity getMyHomeEntity() {
        MyHomeEntity myHomeEntity = new MyHomeEntity();
        myHomeEntity.setIconUrl(getIconUrl());
        myHomeEntity.setName(getName());
        myHomeEntity.setAboutUrl(getAboutUrl());
        myHomeEntity.setServiceUrl(getServiceUrl());
        // The order-status list is passed as the reference from getOrderStatus, so whether both
        // objects end up sharing one list depends on MyHomeEntity's setter.
        myHomeEntity.setOrderStatus(getOrderStatus());
        myHomeEntity.setSex(getSex());
        myHomeEntity.setProvince(getProvince());
        myHomeEntity.setCity(getCity());
        myHomeEntity.setDistrict(getDistrict());
        myHomeEntity.setProvinceName(getProvinceName());
        myHomeEntity.setCityName(getCityName());
        myHomeEntity.setDistrictName(getDistrictName());
        myHomeEntity.setBirthday(getBirthday());
        myHomeEntity.setHasNewMsg(getHasNewMsg());
        myHomeEntity.setTotalCount(getTotalCount());
        myHomeEntity.setUnreadCount(getUnreadCount());
        myHomeEntity.setGoodsCount(getGoodsCount());
        myHomeEntity.setShopCount(getShopCount());
        myHomeEntity.setIsDisplayWallet(getIsDisplayWallet());
        myHomeEntity.setMyBalance(getMyBalance());
        myHomeEntity.setHasPayPwd(getHasPayPwd());
        myHomeEntity.setWalletUrl(getWalletUrl());
        myHomeEntity.setIsJoined(getIsJoined());
        myHomeEntity.setIsBindStore(getIsBindStore());
        return myHomeEntity;
    }

    /**
     * Converts this entity into the login module's UserInfo type by matching JSON property names,
     * then stores the result on the current logged-in user. If nobody is logged in, the conversion
     * still runs but its result is thrown away.
     */
    public void setUserInfo(){
        // fastjson serializes through public getters, so getMyHomeEntity also runs here and adds a
        // myHomeEntity property. By fastjson's default, properties whose value is null are left
        // out of the JSON.
        String userInfoStr = JSON.toJSONString(this);
        // Mapping goes by property name: JSON keys that UserInfo lacks are dropped, and UserInfo
        // fields with no matching key keep their defaults. A rename on either side quietly stops
        // that value from being copied.
        UserInfo userInfo = JsonUtils.parseJson(userInfoStr,UserInfo.class);
        User user = LoginCenter.INSTANCE.getUser();
        // A null user means no login, so call this only after a user has been set in LoginCenter,
        // or the update is lost.
        if (null != user){
            user.setUserInfo(userInfo);
            // The modified user is passed back through setUser, so LoginCenter's own setter runs
            // with the new info rather than the change living only on the object.
            LoginCenter.INSTANCE.setUser(user);
        }
    }

}
