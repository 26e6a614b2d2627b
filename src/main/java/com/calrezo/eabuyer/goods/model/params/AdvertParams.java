/*
 * Holds an advert id and a page title for an advert request as plain mutable fields with no
 * validation.
 */
package com.calrezo.eabuyer.goods.model.params;

public class AdvertParams {
    private String adid;//广告id

    public String getAdid() {
        return adid;
    }


    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Starts as an empty string, so getPageTitle returns "" rather than null until a title is set;
     * adid has no such default and stays null.
     */
    private String pageTitle = "";//埋点

    public void setAdid(String adid) {
        this.adid = adid;
    }

    @Override
    public String toString() {
        return "AdvertParams{" +
                "adid='" + adid + '\'' +
                '}';
    }
}
