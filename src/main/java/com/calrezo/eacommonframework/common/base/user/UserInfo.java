/*
 * Carries a user's profile as twenty String fields and moves it across Android parcels.
 * writeToParcel writes every field in one fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay in step.
 * Profile, region-name and pay-password fields have setters. The remaining fields have only
 * getters, so within this class only the parcel constructor assigns them. Null fields survive the
 * round trip, since Parcel's string write and read both carry null.
 */
package com.calrezo.eacommonframework.common.base.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile the login and user-info replies carry: identity and session, profile, region (codes and
 * names), account flags ("1"/"0") and the invitation code and amount. It travels in bundles.
 */
public class UserInfo implements Parcelable {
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
    private String userId;
    private String toInviteCode;
    private String toInviteAmount;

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

    /**
     * Leaves every field null; the parcel constructor is the only one here that fills fields.
     */
    public UserInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so swapping two lines, for example reading city before provinceName, would put each
     * value into the wrong field without any error.
     */
    protected UserInfo(Parcel in) {
        ud = in.readString();
        token = in.readString();
        phone = in.readString();
        nickName = in.readString();
        sex = in.readString();
        iconUrl = in.readString();
        birthday = in.readString();
        province = in.readString();
        provinceName = in.readString();
        city = in.readString();
        cityName = in.readString();
        district = in.readString();
        districtName = in.readString();
        hasPayPwd = in.readString();
        bindStatus = in.readString();
        thk = in.readString();
        authKey = in.readString();
        userId = in.readString();
        toInviteCode = in.readString();
        toInviteAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. A new field must be appended here and read at the
        // same position in the parcel constructor, for example as the twenty-first string after
        // toInviteAmount.
        dest.writeString(ud);
        dest.writeString(token);
        dest.writeString(phone);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(iconUrl);
        dest.writeString(birthday);
        dest.writeString(province);
        dest.writeString(provinceName);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(district);
        dest.writeString(districtName);
        dest.writeString(hasPayPwd);
        dest.writeString(bindStatus);
        dest.writeString(thk);
        dest.writeString(authKey);
        dest.writeString(userId);
        dest.writeString(toInviteCode);
        dest.writeString(toInviteAmount);
    }

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors; every value written is a
        // plain string.
        return 0;
    }

    /**
     * The platform finds this static field by its name to rebuild the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until the platform fills them.
            return new UserInfo[size];
        }
    };
}
