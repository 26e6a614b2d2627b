/*
 * No-argument callback with no result, so implementers must fetch any state they need.
 */
package com.calrezo.buyer.shoppingcart.interfaces;

/**
 * 加减运算监听
 */
public interface UpdateRequestListener {
    void update();
}
