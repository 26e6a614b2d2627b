package com.calrezo.eabuyer.login.model.entities;

/**
 * 登录失败事件
 */

public class LoginErrorEntity {
}
