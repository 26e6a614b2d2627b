/*
 * Empty event GoodsListModel posts when a COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST response has
 * non-zero header state.
 */
package com.calrezo.eabuyer.goods.event;

public class GoodGoodsMultipleGoodsListServerErrorEvent {

}
