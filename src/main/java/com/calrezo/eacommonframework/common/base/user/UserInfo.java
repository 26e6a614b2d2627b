package com.calrezo.eacommonframework.common.base.user;

/**
 * The profile the login and user-info replies carry: identity and session, profile, region (codes and
 * names) and account flags ("1"/"0").
 */
public class UserInfo {
    private String userId;
    private String toInviteCode;
    private String toInviteAmount;
    private String ud;
    private String token;
    private String phone;
    private String nickName;
    private String sex;
    private String iconUrl;
    private String birthday;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String hasPayPwd;
    private String bindStatus;
    private String thk;
    private String authKey;

    public String getUd() {
        return ud;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getThk() {
        return thk;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getToInviteCode() {
        return toInviteCode;
    }

    public String getToInviteAmount() {
        return toInviteAmount;
    }
}
