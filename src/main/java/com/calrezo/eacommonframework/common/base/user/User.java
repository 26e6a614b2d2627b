/*
 * Carries the logged-in user between screens as a Parcelable. writeToParcel writes the token, ud,
 * login phone and profile in that order, the Parcel constructor reads them back in the same order,
 * and CREATOR builds instances for the framework.
 */
package com.calrezo.eacommonframework.common.base.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.baseframework.logincenter.IUser;

/**
 * The logged-in user: the session token, the user id (ud), the phone used to log in and the profile.
 * LoginCenter keeps it as JSON in the "user" preference; screens pass it in bundles.
 */
public class User implements IUser, Parcelable {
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

    /**
     * Leaves every field null, for code that fills the user through the setters.
     */
    public User() {
    }

    protected User(Parcel in) {
        // Must follow writeToParcel's order exactly; a field reordered or added on one side only
        // shifts every later read.
        token = in.readString();
        ud = in.readString();
        loginPhone = in.readString();
        // UserInfo's class loader lets the nested Parcelable be found; a null profile written by
        // writeParcelable reads back as null.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(ud);
        dest.writeString(loginPhone);
        // The flags are passed on, so the profile is written under the same conditions as the
        // user.
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a User, and newArray makes typed
     * arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
