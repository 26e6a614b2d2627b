/*
 * Wraps the category entries of one response; the list is null until set.
 */
package com.calrezo.eabuyer.goods.model.entity;

import java.util.List;

/**
 * 分类列表（/newbuyer/33/goods/catelist.do）
 */
public class ClassifyListEntity {

    private List<ClassifyEntity> list;

    public List<ClassifyEntity> getList() {
        return list;
    }

    public void setList(List<ClassifyEntity> list) {
        this.list = list;
    }
}
