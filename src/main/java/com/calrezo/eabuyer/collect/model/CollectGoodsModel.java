package com.calrezo.eabuyer.collect.model;

import java.util.List;

/**
 * A page of saved goods; isLastPage is 0 on the last page.
 */
public class CollectGoodsModel {
    private int isLastPage;
    private List<CollectGoodsListModel> list;

    public int getIsLastPage() {
        return isLastPage;
    }

    public List<CollectGoodsListModel> getList() {
        return list;
    }

}
