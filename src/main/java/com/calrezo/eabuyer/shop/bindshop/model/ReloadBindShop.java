package com.calrezo.eabuyer.shop.bindshop.model;

/**
 * Posted when the user searches again on the bind-shop search page; the list reloads with the
 * new keyword.
 */
public class ReloadBindShop {

    private String keyword;

    public ReloadBindShop(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
