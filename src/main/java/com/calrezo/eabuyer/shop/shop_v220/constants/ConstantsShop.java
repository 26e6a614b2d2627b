/*
 * Groups fixed values for the shop screens: request paths, numeric command codes, string flags and
 * the key for passing the shop detail model. The nested classes hold only compile-time constants,
 * so they are read as ConstantsShop.PATH.X without any instance.
 */
package com.calrezo.eabuyer.shop.shop_v220.constants;

public class ConstantsShop {

    public class PATH {
        /**
         * These paths carry no host part.
         */
        public static final String PATH_SHOP_DETAIL = "/newbuyer/33/goods/shophome.do";
        public static final String PATH_SMALL_SHOP_DETAIL = "/newbuyer/33/goods/smallshophome.do";
        public static final String PATH_SHOP_GOODS_LIST = "/newbuyer/33/goods/shoptaggoodslist.do";
        public static final String PATH_SHOP_GET_COUPON = "/newbuyer/33/coupon/receivecoupon.do";
        public static final String PATH_SHOP_COLLECT = "/newbuyer/33/collect/addordelcollectshop.do";
    }

    //命令号
    public class Command {
        /**
         * Each command code is distinct. COMMAND_SHOP_COLLECT is 11001 though it is listed last,
         * so the four codes cover 11000 to 11003.
         */
        public static final int COMMAND_SHOP_DETAIL = 11000;
        public static final int COMMAND_SHOP_GOODS_LIST = 11002;
        public static final int COMMAND_SHOP_GET_COUPON = 11003;
        public static final int COMMAND_SHOP_COLLECT = 11001;
    }

    public class FLAG {
        public static final String SMALL_HOME = "small_home";
        public static final String SMALL_EXIST = "small_exist";
        public static final String SMALL_SEARCH_SHOP_REQUEST = "small_search_shop_request";
        public static final String SMALL_SEARCH_SELF_REQUEST = "small_search_self_request";
    }

    /**
     * 传输的数据的key
     */
    public class KEY {
        public static final String KEY_SHOP_DETAIL="KEY_SHOP_DETAIL";     // 店铺详情的model的key
    }
}
