/*
 * Empty event GoodsListModel posts when a COMMAND_SELF_GOODS_BY_DATE_LIST request fails on the
 * network.
 */
package com.calrezo.eabuyer.goods.event;

public class SelfOfDateGoodsListNetWorkErrorEvent {

}
