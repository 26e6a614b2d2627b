/*
 * SMS-code screen contract extended so a presenter can pass in an invite code.
 */
package com.calrezo.eabuyer.login.view.interfaces;

public interface RegisterView extends GetCodeView {
    void setInviteCode(String inviteCode);                           //有邀请码的话,则显示邀请码
}
