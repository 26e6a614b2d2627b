/*
 * The Gson target for the OAuth token reply. SerializedName maps the snake_case JSON keys onto the
 * camelCase fields, and since there are no setters the values arrive only through parsing.
 */
package com.calrezo.eabuyer.login.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat OAuth token reply (access_token, openid, unionid).
 */
public class WeChatEntity {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;
    @SerializedName("unionid")
    private String unionId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
