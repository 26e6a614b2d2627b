package com.calrezo.eabuyer.shop.shop_v220.bean;

/**
 * 小店首页的商品分类；小店首页不读它的字段
 */
public class GoodsTypeListEntity {
}
