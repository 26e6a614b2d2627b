package com.calrezo.eacommonframework.common.login.model;

/**
 * @action 退出事件
 */
public class LogoutEvent {
}
