/*
 * Groups constants under Command, PATH and KEY. The inner classes hold only compile-time
 * constants, so they are read without an outer instance.
 */
package com.calrezo.eabuyer.common.constants;

public class ConstantsCommon {
    public class Command {
        public static final int COMMAND_PUBLIC_CONFIG = 1000;
    }

    public class PATH{
        public static final String PATH_PUBLIC_CONFIG = "/newbuyer/33/goods/publicconfig.do";
    }

    public class KEY {
        public static final String KEY_NEAR_BY_SHOP = "key.share.near_by_shop";
    }
}
