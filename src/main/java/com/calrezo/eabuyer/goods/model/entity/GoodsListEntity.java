package com.calrezo.eabuyer.goods.model.entity;

import java.util.List;

/**
 * 分类商品列表分页（/newbuyer/33/goods/categoodslist.do）
 */
public class GoodsListEntity {

    private String isLastPage;
    private List<GroupGoodsEntity> list;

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
}
