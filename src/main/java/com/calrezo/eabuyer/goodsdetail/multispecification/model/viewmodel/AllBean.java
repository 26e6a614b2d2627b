/*
 * Plain pairing of a title string with a list of Bean items; the list is kept by reference and may
 * be null.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel;

import java.util.List;

/**
 * 一个规格维度：标题和它的全部取值标签
 */
public class AllBean {

    private String title;
    private List<Bean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Bean> getList() {
        return list;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }
}
