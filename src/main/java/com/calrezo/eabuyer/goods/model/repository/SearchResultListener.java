/*
 * Generic callback that receives one search result of type T, as GoodsSearchResultModel does on
 * each success.
 */
package com.calrezo.eabuyer.goods.model.repository;

/**
 * 搜索数据返回父接口
 */
public interface SearchResultListener<T> {
    void onResult(T t);

}
