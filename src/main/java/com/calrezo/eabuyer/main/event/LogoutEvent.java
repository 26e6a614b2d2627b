package com.calrezo.eabuyer.main.event;

/**
 * 描述:登出
 */

public class LogoutEvent {
}
