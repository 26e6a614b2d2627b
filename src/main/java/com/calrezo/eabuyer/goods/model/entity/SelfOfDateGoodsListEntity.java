/*
 * SelfGoodsListEntity subtype with no members of its own.
 */
package com.calrezo.eabuyer.goods.model.entity;

public class SelfOfDateGoodsListEntity extends SelfGoodsListEntity {

}
