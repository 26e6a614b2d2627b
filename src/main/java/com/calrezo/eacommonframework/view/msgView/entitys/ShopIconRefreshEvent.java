/*
 * A field-less marker event that receivers can tell apart from other events only by its class.
 */
package com.calrezo.eacommonframework.view.msgView.entitys;

public class ShopIconRefreshEvent {
//顶部购物车图标更新
//即更新购物车数量-消息数量不处理
}
