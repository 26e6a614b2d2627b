package com.cyvirel.baseframework.common.passwordkey.interfaces;

/** The delete key was pressed. */
public interface DeleteKeyListener {
    void deleteKeyListener();
}
