package com.calrezo.eabuyer.goods.model.entity;

/**
 * 商铺搜索结果实体类
 *
 */

public class ShopSearchResultEntity {

}
