/*
 * Interface for callbacks that receive a toolbar item's type and its view when that item changes.
 */
package com.calrezo.eacommonframework.common.base.vm.interfaces;

import com.calrezo.eacommonframework.common.base.vm.TooBarItemType;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseItemView;

/**
 * 用于监听toolbar item 改变事件
 */

public interface IToolbarItemUpdate {

    void onUpdate(TooBarItemType type, ToolBarBaseItemView itemView);
}
