/*
 * Meta-data key names for an activity's two route keys, plus the buyer sub-router's name.
 */
package com.calrezo.eacommonframework.router.constants;

/**
 * 描述: 路由通用常量
 */
public class Constant {

    public static class Components {
        public final static String COMPONENTS_KEY_1 = "components_key_1";
        public final static String COMPONENTS_KEY_2 = "components_key_2";
        public final static String BUYER_SUB_ROUTER_NAME = "EABA";
    }
}
