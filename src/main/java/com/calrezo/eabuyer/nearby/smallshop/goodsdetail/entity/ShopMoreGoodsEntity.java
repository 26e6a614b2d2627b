/*
 * Wraps a list of MoreGoodsViewModel entries; the list stays null until assigned.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import java.util.List;

public class ShopMoreGoodsEntity {

    public List<MoreGoodsViewModel> list;
}
