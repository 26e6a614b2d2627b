/*
 * Serializable row data for an order list, pairing one OrderBaseSchema with a selection flag that
 * stays false until setIsSelected is called.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

/**
 * 列表表项中使用的数据
 */
public class OrderListItemModel implements Serializable {
    // 是否被选中
    private boolean isSelected;

    //子单详情
    private OrderBaseSchema orderBaseSchema;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only stores the flag; it does not touch the wrapped OrderBaseSchema.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public OrderBaseSchema getOrderBaseSchema() {
        return orderBaseSchema;
    }

    public void setOrderBaseSchema(OrderBaseSchema orderBaseSchema) {
        this.orderBaseSchema = orderBaseSchema;
    }
}
