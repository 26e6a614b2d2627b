/*
 * Holds a verification result: an integer auth state, plus the submitted name, ID number and
 * ID-card image references nested in UserAuthInfoEntity.
 */
package com.calrezo.eabuyer.person.model.entities;

public class UserAuthInfoDataEntity {

    private int userAuthState;
    private UserAuthInfoEntity userAuthInfo;

    public int getUserAuthState() {
        return userAuthState;
    }

    public void setUserAuthState(int userAuthState) {
        this.userAuthState = userAuthState;
    }

    public UserAuthInfoEntity getUserAuthInfo() {
        return userAuthInfo;
    }

    public void setUserAuthInfo(UserAuthInfoEntity userAuthInfo) {
        this.userAuthInfo = userAuthInfo;
    }

}
