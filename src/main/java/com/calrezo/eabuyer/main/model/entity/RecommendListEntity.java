package com.calrezo.eabuyer.main.model.entity;

/**
 * 好货推荐商品分页；页面从原始 JSON 解析 RecommendListViewModel，这里不读字段
 */
public class RecommendListEntity {
}
