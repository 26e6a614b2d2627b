/*
 * Key-press callback taking a key code and KeyEvent, returning a boolean.
 */
package com.calrezo.buyer.common.listener;

import android.view.KeyEvent;

public interface OnkeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
