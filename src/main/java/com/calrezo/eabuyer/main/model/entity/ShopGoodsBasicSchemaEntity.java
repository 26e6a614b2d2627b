package com.calrezo.eabuyer.main.model.entity;

/**
 * 供应商店铺商品（旧版店铺页使用），字段与旗舰店商品相同
 */
public class ShopGoodsBasicSchemaEntity extends com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity {
}
