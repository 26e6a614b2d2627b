package com.cyvirel.baseframework.common.passwordkey.interfaces;

/** Input of the password box that has the keyboard's focus. */
public interface OnDialogPasswordChangedListener {
    /** After every key: the whole password typed so far. */
    void onChanged(String pwd);

    /** The box is full: the whole password. */
    void onMaxLength(String pwd);
}
