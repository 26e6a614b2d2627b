/*
 * Holds a custom permission name as a string constant.
 */
package com.calrezo.buyer;

public final class Manifest {
  public static final class permission {
    public static final String buyer = "getui.permission.GetuiService.com.hele.buyer";
  }
}
