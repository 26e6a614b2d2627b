package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：获取店铺商品详情失败
 */
public class GetShopGoodsDetailError {
}
