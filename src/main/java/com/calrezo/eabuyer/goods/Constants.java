/*
 * Shared constants for the goods screens, grouped into three nested holders: integer command
 * codes, string keys and request paths. The command codes are all distinct and together cover 1000
 * to 1012 with no gaps.
 */
package com.calrezo.eabuyer.goods;

public final class Constants {
	public class Command {
		public final static int COMMAND_SELF_GOODS_LIST = 1001;
		public final static int COMMAND_SELF_GOODS_BY_MULTIPLE_LIST = 1002;
		public final static int COMMAND_SELF_GOODS_BY_DATE_LIST = 1003;
		public final static int COMMAND_SELF_GOODS_BY_PRICE_LIST = 1004;
		public final static int COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST = 1005;
		public final static int COMMAND_SHOP_GOODS_BY_DATE_LIST = 1006;
		public final static int COMMAND_SHOP_GOODS_BY_PRICE_LIST = 1007;
		public final static int COMMAND_SHOP_GOODS_LIST = 1008;
		public final static int COMMAND_SELF_BRAND_LIST = 1009;
		public final static int COMMAND_SEARCH_GOODS_BY_GOODS = 1010;
		public final static int COMMAND_SEARCH_GOODS_BY_SHOP = 1011;
		public final static int COMMAND_TODAY_GOOD_GOODS = 1012;

		/**
		 * COMMAND_CLASSIFY takes 1000, below the other codes, which makes the set one contiguous
		 * range.
		 */
		public final static int COMMAND_CLASSIFY = 1000;
	}

	public class Key {
		/**
		 * The keys are distinct dotted strings, so a value stored under one key never overwrites
		 * another's.
		 */
		public final static String KEY_CLASSIFY_GOODS_ID = "key.classify.goods.id";
		public final static String KEY_SUB_CLASSIFY_GOODS_ID = "key.sub.classify.goods.id";
		public final static String KEY_BRAND_GOODS_ID = "key.brand.goods.id";
		public static final String KEY_FILTER_PARAMS = "key.filter.params";
	}

	public class path {
        /**
         * Relative paths that all share the /newbuyer/33/goods/ prefix and end in .do.
         */
        public final static String PATH_GOODS_LIST = "/newbuyer/33/goods/categoodslist.do";
        public final static String PATH_BRAND_LIST = "/newbuyer/33/goods/brandlist.do";
        public final static String PATH_SEARCH_GOODS = "/newbuyer/33/goods/searchshopgoods.do";
        public final static String PATH_TODAY_GOOD_GOODS = "/newbuyer/33/goods/adgoodlist.do";
    }
}
