/*
 * Plain public-field record of one goods item with its pictures, specs, cart count and store.
 * Every field starts non-null: strings are empty, the picture array and spec list are empty, and
 * each instance gets its own StoreSchema. Readers need no null checks until something assigns
 * null.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import java.util.ArrayList;
import java.util.List;

// 单独一个商品的数据类
public class ShopGoodsDetailSchema {
    public String goodsId = "";
    public String goodsName = "";
    public String isSpec = "";// 该商品是否有规格
    public String goodsPrice = "";
    public String goodsSales = "";// 商品销售量
    public String goodsInventory = "";// 商品库存
    public String status = "";
    public String[] goodsPics = {};// 商品图片
    public List<GoodsSpecSchema> specList = new ArrayList<>();// 店铺商品规格
    public String isCollect = "";// 是否收藏商品
    public String deliveryAmt = "";// 当前用户到该店铺的配送费
    public String cartGoodsNum = "";// 获取购物车中，当前商店的商品数量
    public StoreSchema storeSchema = new StoreSchema();
    public String goodsLogo = "";
}
