package com.calrezo.eabuyer.customerservice.model;

/**
 * A refund reason as the server lists it.
 */
public class ReFundModel {
    private String id;
    private String caption;

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

}
