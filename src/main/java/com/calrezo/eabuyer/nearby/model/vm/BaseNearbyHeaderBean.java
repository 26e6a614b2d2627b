/*
 * Response envelope with status, message, t_id and header data fields.
 */
package com.calrezo.eabuyer.nearby.model.vm;

public class BaseNearbyHeaderBean {

    public int state;
    public NearbyShopHeaderBean data;
    public String t_id;
    public String msg;

}
