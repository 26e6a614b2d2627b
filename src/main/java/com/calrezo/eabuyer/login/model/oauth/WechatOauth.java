package com.calrezo.eabuyer.login.model.oauth;

/**
 * 类描述:微信登录
 */
public class WechatOauth {
}
