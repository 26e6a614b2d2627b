/*
 * Callback contract for clicks on the toolbar's left and right items.
 */
package com.calrezo.eacommonframework.common.base.vm;

public interface NormalToolBarEventHandler {
    void onToolbarRightClick();
    void onToolbarLeftClick();
}
