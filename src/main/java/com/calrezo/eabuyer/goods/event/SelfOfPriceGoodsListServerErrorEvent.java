/*
 * Empty event GoodsListModel posts when a COMMAND_SELF_GOODS_BY_PRICE_LIST response has non-zero
 * header state.
 */
package com.calrezo.eabuyer.goods.event;

public class SelfOfPriceGoodsListServerErrorEvent {
}
