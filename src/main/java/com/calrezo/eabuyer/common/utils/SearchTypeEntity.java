package com.calrezo.eabuyer.common.utils;

/**
 * A search type of the public configuration.
 */
public class SearchTypeEntity {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

}
