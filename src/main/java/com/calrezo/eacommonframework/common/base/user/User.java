package com.calrezo.eacommonframework.common.base.user;

import com.cyvirel.baseframework.logincenter.IUser;

/**
 * The logged-in user: the session token, the user id (ud), the phone used to log in and the profile.
 * LoginCenter keeps it as JSON in the "user" preference.
 */
public class User implements IUser {
    private String token;
    private String ud;
    private String loginPhone;
    private UserInfo userInfo;

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
