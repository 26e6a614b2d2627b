/*
 * Callback contract for refreshing shops and setting a select-all checkbox.
 */
package com.calrezo.buyer.shoppingcart.interfaces;

public interface OperatorListener {
    /**
     * 更新店铺信息
     */
    void updateShops();

    /**
     * 全选复选框
     */
    void updateCheckBox(boolean choiceAll);
}
