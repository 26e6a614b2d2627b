/*
 * Mutable paging state: page number, page size, previous page size and number, a cursor and a
 * last-page flag. The setters accept any value without checks.
 */
package com.calrezo.eabuyer.common.model;

public class PageModel {
    /**
     * The no-arg constructor leaves these defaults: pageNum 1, pageSize 20, lastPageSize -1 and
     * cursor 0.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int lastPageSize = -1;
    /**
     * No constructor sets lastPageNum or isLastPage, so they start at 0 and false until their
     * setters run.
     */
    private int lastPageNum;
    private int cursor;
    private boolean isLastPage;

    public PageModel() {
    }

    public PageModel(int pageNum, int pageSize, int lastPageSize, int cursor) {
        this.pageNum = pageNum;
        this.lastPageSize = lastPageSize;
        this.cursor = cursor;
        this.pageSize = pageSize;
    }

    /**
     * Chains to the three-argument form with lastPageSize 0, which chains to the four-argument one
     * with cursor -1. For example, new PageModel(2, 10) gives pageNum 2, pageSize 10, lastPageSize
     * 0 and cursor -1, unlike the no-arg defaults.
     */
    public PageModel(int pageNum, int pageSize) {
        this(pageNum, pageSize, 0);
    }

    public PageModel(int pageNum, int pageSize, int lastPageSize) {
        this(pageNum, pageSize, lastPageSize, -1);
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getLastPageSize() {
        return lastPageSize;
    }

    public void setLastPageSize(int lastPageSize) {
        this.lastPageSize = lastPageSize;
    }

    public int getLastPageNum() {
        return lastPageNum;
    }

    public void setLastPageNum(int lastPageNum) {
        this.lastPageNum = lastPageNum;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    @Override
    public String toString() {
        return "PageModel{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", lastPageSize=" + lastPageSize +
                ", lastPageNum=" + lastPageNum +
                ", cursor=" + cursor +
                ", isLastPage=" + isLastPage +
                '}';
    }
}
