/*
 * Declares no members and extends SelfGoodsListEntity, not GoodGoodsListEntity.
 */
package com.calrezo.eabuyer.goods.model.entity;

public class GoodOfPriceGoodsListEntity extends SelfGoodsListEntity {

}
