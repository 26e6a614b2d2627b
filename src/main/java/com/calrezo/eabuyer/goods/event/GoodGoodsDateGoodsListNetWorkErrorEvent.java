/*
 * Empty event GoodsListModel posts when a COMMAND_SHOP_GOODS_BY_DATE_LIST request fails on the
 * network.
 */
package com.calrezo.eabuyer.goods.event;

public class GoodGoodsDateGoodsListNetWorkErrorEvent {

}
