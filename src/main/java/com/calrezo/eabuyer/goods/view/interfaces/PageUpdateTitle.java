/*
 * Defines one callback that lets a page receive a new title string.
 */
package com.calrezo.eabuyer.goods.view.interfaces;

public interface PageUpdateTitle {

    void setTitle(String title);

}
