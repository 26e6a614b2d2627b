/*
 * Empty EventBus signal that BindPhonePresenter answers by opening the bind-success page.
 */
package com.calrezo.eabuyer.login.model.event;

/**
 * 手机已绑定，跳到绑定成功页面
 */

public class AlreadyBindPhoneEvent {
    public AlreadyBindPhoneEvent() {
    }
}
