/*
 * Single-method callback that passes a boolean state to its implementer.
 */
package com.calrezo.buyer.shoppingcart.interfaces;

/**
 * 重新选择所有复选框
 */
public interface RebackAllListener {
    void reback(boolean state);
}
