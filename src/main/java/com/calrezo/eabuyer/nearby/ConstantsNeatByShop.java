/*
 * Holds the nearby-shop share key, command number and request path as constants in three small
 * nested holder classes.
 */
package com.calrezo.eabuyer.nearby;

public class ConstantsNeatByShop {
  public class KEY{
    public static final String KEY_NEAR_BY_SHOP = "key.share.near_by_shop";
  }
  public class Command {
    public static final int COMMAND_NEAR_BY_SHOP = 9000;
  }

  public class PATH {
    public static final String PATH_NEAR_BY_SHOP = "/newbuyer/33/goods/nearbyshop.do";
  }
}
