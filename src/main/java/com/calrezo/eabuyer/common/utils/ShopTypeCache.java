/*
 * Holds one process-wide list of shop type models in an enum singleton that callers replace and
 * read directly.
 */
package com.calrezo.eabuyer.common.utils;

import com.calrezo.eabuyer.common.model.ShopTypeIndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于获取首页板块缓存信息
 */
public enum  ShopTypeCache {
   INSTANCES;
   private List<ShopTypeIndexModel> shopTypeModelList = new ArrayList<>();

   public void setShopTypeList(List<ShopTypeIndexModel> shopTypeModelList) {
      // The caller's list is stored itself, so null replaces the empty default.
      this.shopTypeModelList = shopTypeModelList;
   }

   public List<ShopTypeIndexModel> getShopTypeList() {
      return this.shopTypeModelList;
   }
}
