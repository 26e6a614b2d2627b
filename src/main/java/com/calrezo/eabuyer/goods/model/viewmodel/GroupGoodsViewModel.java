package com.calrezo.eabuyer.goods.model.viewmodel;

import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;

/**
 * 商品列表一项的显示数据: the same fields as the goods list entity it is made from.
 */
public class GroupGoodsViewModel extends GroupGoodsEntity {
}
