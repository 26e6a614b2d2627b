package com.calrezo.eacommonframework.common.emptypage;

/**
 * Each value selects a layout and a button in EmptyPageModel.initView.
 */
public enum EmptyPageType {

    EMPTY_PAGE,         //-- 空页面
    SEARCH_EMPTY,       //-- 搜索时为空的页面
    SERVER_ERROR,       //-- 服务器错误页面
    SHOPPING_CART,      //-- 购物车为空页面
    WIFI,                //-- 网络异常页面
    SHOP_DETAILS         //-- 店铺详情暂无服务

}
