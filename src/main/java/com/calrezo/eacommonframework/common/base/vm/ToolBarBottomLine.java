/*
 * A ToolBarBaseItemView subclass whose constructors pass the item type to the base class.
 */
package com.calrezo.eacommonframework.common.base.vm;

public class ToolBarBottomLine extends ToolBarBaseItemView {
  public ToolBarBottomLine(TooBarItemType itemType) {
    super(itemType);
  }

  public ToolBarBottomLine(TooBarItemType itemType, int resId) {
    super(itemType);
  }
}
