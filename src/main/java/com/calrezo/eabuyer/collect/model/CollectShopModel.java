package com.calrezo.eabuyer.collect.model;

import java.util.List;

/**
 * A page of saved shops; isLastPage is 0 on the last page.
 */
public class CollectShopModel {
    private int isLastPage;
    private List<CollectShopListModel> list;

    public int getIsLastPage() {
        return isLastPage;
    }

    public List<CollectShopListModel> getList() {
        return list;
    }

}
