/*
 * Turns a logged-in User into display strings for Android data binding. The constructor derives a
 * combined area, a sex label and a formatted birthday once. Getters marked @Bindable are read by
 * layouts, and each matching setter calls notifyPropertyChanged with the generated BR id so that
 * bound views refresh. The constructor assigns fields directly without notifications, so its
 * values appear when the object is first bound.
 */
package com.calrezo.eabuyer.persondata.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.calrezo.eabuyer.BR;
import com.calrezo.eacommonframework.common.base.user.User;

public class UserViewObject extends BaseObservable {
    private String loginPhone;//手机号
    private String iconUrl;//头像
    private String nickName;//昵称
    private String area;
    private String sexCount;//性别数字代号
    private String sex;//性别
    private String birth;//原生生日
    private String birthday;//处理过的生日
    private String province;
    private String city;
    private String district;

    public UserViewObject(User user) {
        this.loginPhone = user.getLoginPhone();
        this.iconUrl = user.getUserInfo().getIconUrl();
        this.nickName = user.getUserInfo().getNickName();
        // Joins the three region names with no separator: province "X", city "Y" and district "Z"
        // give "XYZ". The separate getProvince, getCity and getDistrict values are kept below as
        // well.
        this.area = user.getUserInfo().getProvinceName() + user.getUserInfo().getCityName() + user.getUserInfo().getDistrictName();
        this.sexCount = user.getUserInfo().getSex();
        // Maps codes "1", "2" and "3" to labels. Any other code leaves sex null, while sexCount
        // still holds the raw code.
        if (user.getUserInfo().getSex().equals("1")) {
            this.sex = "男";
        } else if (user.getUserInfo().getSex().equals("2")) {
            this.sex = "女";
        } else if (user.getUserInfo().getSex().equals("3")) {
            this.sex = "保密";
        }
        this.birth = user.getUserInfo().getBirthday();
        if (!TextUtils.isEmpty(user.getUserInfo().getBirthday())) {
            String result = user.getUserInfo().getBirthday();
            // Expects year, month and day separated by hyphens: "1990-05-01" splits into 1990, 05
            // and 01 and becomes "1990年05月01日". birth keeps the raw string, and birthday stays
            // null when the source is empty.
            String[] sourceStrArray = result.split("-");
            String one = sourceStrArray[0];
            String two = sourceStrArray[1];
            String three = sourceStrArray[2];
            this.birthday = one + "年" + two + "月" + three + "日";
        }
        this.province = user.getUserInfo().getProvince();
        this.city = user.getUserInfo().getCity();
        this.district = user.getUserInfo().getDistrict();
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    @Bindable
    public String getIconUrl() {
        return iconUrl;
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    @Bindable
    public String getArea() {
        return area;
    }

    @Bindable
    public String getSexCount() {
        return sexCount;
    }

    @Bindable
    public String getSex() {
        return sex;
    }

    @Bindable
    public String getBirth() {
        return birth;
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    @Bindable
    public String getProvince() {
        return province;
    }

    @Bindable
    public String getCity() {
        return city;
    }

    @Bindable
    public String getDistrict() {
        return district;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        // BR.iconUrl is generated from the @Bindable getter name, so a setter and its getter must
        // keep matching names for the notification to reach bound views.
        notifyPropertyChanged(BR.iconUrl);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }

    public void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(BR.area);
    }

    public void setSexCount(String sexCount) {
        this.sexCount = sexCount;
        notifyPropertyChanged(BR.sexCount);
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    public void setBirth(String birth) {
        this.birth = birth;
        notifyPropertyChanged(BR.birth);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    public void setProvince(String province) {
        this.province = province;
        notifyPropertyChanged(BR.province);
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    public void setDistrict(String district) {
        this.district = district;
        notifyPropertyChanged(BR.district);
    }
}
