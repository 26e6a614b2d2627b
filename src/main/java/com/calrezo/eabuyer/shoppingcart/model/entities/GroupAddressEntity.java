/*
 * Names one group-buy pickup point by id and full address text; it is serializable, so it can be
 * written out whole with its two strings.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

/**
 * A group-buy pickup point.
 */
public class GroupAddressEntity implements java.io.Serializable {
    private String id;
    private String fullAddr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullAddr() {
        return fullAddr;
    }

    public void setFullAddr(String fullAddr) {
        this.fullAddr = fullAddr;
    }

}
