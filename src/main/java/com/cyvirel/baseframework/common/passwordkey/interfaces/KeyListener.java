package com.cyvirel.baseframework.common.passwordkey.interfaces;

/** A digit key was pressed: its value and its text. */
public interface KeyListener {
    void onPressKey(int txt, String content);
}
