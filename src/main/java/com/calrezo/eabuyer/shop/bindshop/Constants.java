/*
 * Server paths for finding and binding shops, integer request codes, and the "user" key for the
 * shop binding screens.
 */
package com.calrezo.eabuyer.shop.bindshop;

public class Constants {
    public class Path {
        public static final String FIND_BIND_SHOPS = "/newbuyer/33/shop/findbindshops.do";
        public static final String BIND_SHOPS = "/newbuyer/33/commission/bindingshop.do";
    }
    public static final int REG_BIND = 10001;
    public static final int FIND_BINDING_SHOPS = 10002;
    public static final int BIND_SHOPS = 10003;

    public class Key{
        public static final String USER = "user";
    }
}
