/*
 * Holds fixed values shared across the buyer module in three nested classes: request paths,
 * integer command codes, and string keys for extras passed between screens. Several paths and
 * commands share a name stem, such as PATH_INDEX and COMMAND_INDEX, but not every command has a
 * matching path here. Nothing is instantiated; every member is a static final compile-time
 * constant.
 */
package com.calrezo.eabuyer.main;

public final class Constants {

    /**
     * Relative request paths: each one starts with a slash and carries no host.
     */
    public class path {
        /**
         * 店铺页接口
         */
        public static final String PATH_SHOP_INFO = "/accesslayer/union/shop/findshop.do";
        /**
         * 店铺页接口
         */
        public static final String PATH_STORE_INFO = "/portal/store/storeinfo.do";
        /**
         * 推荐页接口
         */
        public static final String PATH_INDEX = "/buyer/home/indexinfo2.do";
        /**
         * 商品详情
         */
        public static final String PATH_GOOD_GOODS = "/buyer/goods/goodgoodsindex.do";

        /**
         * 秒杀接口
         */
        public static final String PATH_SEC_KILL = "/newbuyer/33/goods/goodgoodsad.do";

        /**
         * 我的页面
         */
        public static final String PATH_MY_HOME = "/buyer/user/myhome.do";

        /** 明星店铺更多 */
        public static final String STAR_SHOP_MORE_PATH = "/newbuyer/33/goods/adshoplist.do";

        /** 超值拼页面 */
        public static final String SUPER_VALUE_GROUP_PAGE = "/newbuyer/33/goods/getsuperjigsawgoods.do";

        /** 供应商店铺详情页 */
        public static final String SUPPLIER_SHOP_DETAIL = "/newbuyer/33/goods/suppliershophome.do";
        /** 供应商店铺关联商品 */
        public static final String SUPPLIER_SHOP_GOOS = "/newbuyer/33/goods/suppliershoptaggoodslist.do";

        /** 供应商店铺 领取优惠券 */
        public static final String SUPPLIER_SHOP_GET_COUPON = "/marketing/35/coupon/receivecoupon.do";
    }

    /**
     * The codes are all distinct but not in numeric order; COMMAND_MY_HOME is 1006 yet declared
     * last, and 1004 and 1007 are not used. A new code must avoid the existing values.
     */
    public class Command {
        /**
         * 推荐页
         */
        public static final int COMMAND_INDEX = 1000;

        /**
         * 店铺页
         */
        public static final int COMMAND_SHOP_INFO = 1001;
        /**
         * 店铺页
         */
        public static final int COMMAND_STORE_INFO = 1002;
        /**
         * 商品详情页
         */
        public static final int COMMAND_GOOD_GOODS = 1003;
        /**
         * 秒杀
         */
        public static final int COMMAND_SEC_KILL = 1005;

        /** 明星店铺更多 */
        public static final int STAR_SHOP_MORE = 1008;

        /** 供应商首页 */
        public static final int SUPPLIER_SHOP_DETAIL = 1009;
        /** 供应商首页关联商品 */
        public static final int SUPPLIER_SHOP_GOOS = 1010;

        /** 领取优惠券 */
        public static final int GET_COUPON = 1011;

        /** 供应商首页 领取优惠券 */
        public static final int SUPPLIER_SHOP_GET_COUPON=1012;

        /**
         * 我的页
         */
        public static final int COMMAND_MY_HOME = 1006;
    }

    /**
     * Keys are dotted lowercase strings; the sender and the receiver of an extra must use the same
     * constant.
     */
    public class Key {
        /**
         * 跳转搜索页面传递的商品类型
         */
        public static final String KEY_SEARCH_GOODS_TYPE = "key.search.goods.type";
        /**
         * 跳转搜索页面传递的商品名称
         */
        public static final String KEY_SEARCH_GOODS_NAME = "key.search.goods.name";

        /**
         * 跳转店铺页面实体
         */
        public static final String KEY_TAB_SHOP_ENTITY = "key.tab.shop.entity";
        /**
         * 跳转商品详情
         */
        public static final String KEY_TODAY_GOOD_GOODS = "key.today.good.goods";

        /**
         * 跳转店铺分享
         */
        public static final String KEY_SHARE_SHOP_INFO = "key.share.shop.info";
    }


}
