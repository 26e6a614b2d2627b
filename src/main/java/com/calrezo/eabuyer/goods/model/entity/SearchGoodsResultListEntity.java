/*
 * Holds one search page whose items stay as raw JSON text in result, next to a string last-page
 * marker. The items need parsing before use, and a null result means none were sent.
 */
package com.calrezo.eabuyer.goods.model.entity;

/**
 * 旧版搜索商品结果，result 保存原始 JSON 文本
 */
public class SearchGoodsResultListEntity {

    private String isLastPage;
    private String result;

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
