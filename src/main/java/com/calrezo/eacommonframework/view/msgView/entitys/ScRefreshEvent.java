/*
 * Carries no fields, so a receiver can react only to the event's type.
 */
package com.calrezo.eacommonframework.view.msgView.entitys;

public class ScRefreshEvent {
//顶部消息和购物车图标更新
    //即更新消息和购物车数量
}
