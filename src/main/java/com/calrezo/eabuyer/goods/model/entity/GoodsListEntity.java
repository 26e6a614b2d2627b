/*
 * Holds one page of category goods: a last-page marker, the goods parsed into GroupGoodsEntity
 * items, and the raw JSON text kept beside them.
 */
package com.calrezo.eabuyer.goods.model.entity;

import java.util.List;

/**
 * 分类商品列表分页（/newbuyer/33/goods/categoodslist.do）
 */
public class GoodsListEntity {

    /**
     * The last-page marker is a String, not a boolean, so its meaning rests on the text the
     * response carries; it is null when absent.
     */
    private String isLastPage;
    private List<GroupGoodsEntity> list;
    /** 原始 JSON 文本，由 GoodsListModel 解析后写入 */
    private String result;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<GroupGoodsEntity> getList() {
        return list;
    }

    public void setList(List<GroupGoodsEntity> list) {
        this.list = list;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
