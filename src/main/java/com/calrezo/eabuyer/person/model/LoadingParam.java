/*
 * Carries paging state for a list load: a page number defaulting to 1, a refresh flag defaulting
 * to false, and an isLast marker kept as a string. Each constructor sets only the fields it
 * receives and leaves the others at these defaults. For example, new LoadingParam(true) keeps page
 * 1 and a null isLast.
 */
package com.calrezo.eabuyer.person.model;

public class LoadingParam {
    private int pagenum = 1;
    private boolean isRefresh = false;
    private String isLast;

    public LoadingParam(int pagenum) {
        this.pagenum = pagenum;
    }

    public LoadingParam(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public LoadingParam(boolean isRefresh, String isLast) {
        this.isRefresh = isRefresh;
        this.isLast = isLast;
    }

    public LoadingParam(boolean isRefresh, String isLast, int pagenum) {
        this.isRefresh = isRefresh;
        this.isLast = isLast;
        this.pagenum = pagenum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }
}
