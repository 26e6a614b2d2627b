/*
 * Groups page constants in nested holder classes: a numeric command code and the request path used
 * for the goods search.
 */
package com.calrezo.eabuyer.shop.shop_v220;

/**
 * 页面常量
 */
public final class Constants {
  public class Command{
      public static final int COMMAND_SEARCH_GOODS = 1000;
  }
    public class Path{
        /**
         * 搜索商品
         */
        public static final String PATH_SEARCH_GOODS= "/newbuyer/33/goods/shoptaggoodslist.do";
    }
    public class Key{


    }
}
