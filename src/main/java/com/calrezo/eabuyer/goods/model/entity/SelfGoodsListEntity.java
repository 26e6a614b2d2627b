/*
 * GoodsListEntity subtype that adds no fields or methods.
 */
package com.calrezo.eabuyer.goods.model.entity;

public class SelfGoodsListEntity extends GoodsListEntity {

}
