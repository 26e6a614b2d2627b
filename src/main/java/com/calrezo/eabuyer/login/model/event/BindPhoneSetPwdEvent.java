/*
 * EventBus message that carries the thk value from the binding reply, which BindPhonePresenter
 * passes on to the set-password page.
 */
package com.calrezo.eabuyer.login.model.event;

/**
 * 手机未绑定，跳到设置密码页面
 */

public class BindPhoneSetPwdEvent {
    private String thk;

    public BindPhoneSetPwdEvent(String thk) {
        this.thk = thk;
    }

    public String getThk() {
        return thk;
    }

    public void setThk(String thk) {
        this.thk = thk;
    }
}
