/*
 * SelfGoodsListEntity subtype that declares no fields or methods.
 */
package com.calrezo.eabuyer.goods.model.entity;

public class SelfOfMultipleGoodsListEntity extends SelfGoodsListEntity {

}
