/*
 * Gson-mapped response that tells whether a phone number is registered, read from the JSON field
 * isRegist as an int; toString labels it QueryData.
 */
package com.calrezo.eabuyer.login.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 验证手机号是否注册返回数据
 */

public class QueryEntity {
    @SerializedName("isRegist")
    private int isRegist;

    public int getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    @Override
    public String toString() {
        return "QueryData{" +
                "isRegist=" + isRegist +
                '}';
    }
}
