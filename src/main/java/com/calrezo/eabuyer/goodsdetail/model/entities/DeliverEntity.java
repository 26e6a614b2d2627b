/*
 * Wraps the per-goods sale-area results in a single list field, which is null until set.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

import java.util.List;

/**
 * 配送区域检查结果（/newbuyer/33/shoppingcart/saleareacheck.do），每个商品一项
 */
public class DeliverEntity {

    private List<GoodsSaleAreaEntity> list;

    public List<GoodsSaleAreaEntity> getList() {
        return list;
    }

    public void setList(List<GoodsSaleAreaEntity> list) {
        this.list = list;
    }
}
