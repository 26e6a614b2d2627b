/*
 * Single callback with no arguments and no result; all its effect lies in the implementer.
 */
package com.calrezo.buyer.shoppingcart.interfaces;

/**
 * 判断是否需要处于编辑状态的回调
 */
public interface UpdateEditableCallback {
    void updateEditable();
}
