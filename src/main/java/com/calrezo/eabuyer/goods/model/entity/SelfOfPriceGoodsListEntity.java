/*
 * SelfGoodsListEntity subtype adding nothing beyond its type.
 */
package com.calrezo.eabuyer.goods.model.entity;

public class SelfOfPriceGoodsListEntity extends SelfGoodsListEntity {

}
