/*
 * Carries paging state: page number, page size, the size and number of the last page, and a
 * cursor. Unlike the other models here it is neither Serializable nor Gson-annotated, and it does
 * no arithmetic; callers advance pageNum and set the last-page values themselves.
 */
package com.calrezo.buyer.common.model;

/**
 * 分页查询实体
 */
public class PageModel {
    //当前页码
    private int pageNum = 1;
    //每页显示记录数
    private int pageSize = 20;
    //最后一页记录数
    private int lastPageSize = -1;
    //最后一页页码
    private int lastPageNum;
    private int cursor; // 游标

    /**
     * Defaults: pageNum 1, pageSize 20, lastPageSize -1, lastPageNum 0, cursor 0.
     */
    public PageModel() {
    }

    /**
     * No constructor sets lastPageNum, so it stays 0 until setLastPageNum is called.
     */
    public PageModel(int pageNum, int pageSize, int lastPageSize, int cursor) {
        this.pageNum = pageNum;
        this.lastPageSize = lastPageSize;
        this.cursor = cursor;
        this.pageSize = pageSize;
    }

    /**
     * Chains to the three-argument form and then to the four-argument one, so new PageModel(2, 10)
     * gives lastPageSize 0 and cursor -1, unlike the no-argument defaults of -1 and 0.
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

    @Override
    public String toString() {
        return "PageModel{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", lastPageSize=" + lastPageSize +
                ", lastPageNum=" + lastPageNum +
                ", cursor=" + cursor +
                '}';
    }
}
