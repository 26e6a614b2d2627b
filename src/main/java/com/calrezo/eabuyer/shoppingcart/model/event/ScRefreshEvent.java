package com.calrezo.eabuyer.shoppingcart.model.event;

/**
 * 购物车列表刷新
 */
public class ScRefreshEvent {
}
