/*
 * Mutable holder for a token, a login phone and ud, each a plain string field with a getter and
 * setter and no validation.
 */
package com.calrezo.buyer.personal.model;

public class User {
    private String token;
    private String loginPhone;
    private String ud;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    @Override
    public String toString() {
        // The output includes the token value as is, so anything that logs this string also logs
        // the token.
        return "User{" +
                "token='" + token + '\'' +
                ", loginPhone='" + loginPhone + '\'' +
                ", ud='" + ud + '\'' +
                '}';
    }
}
